/*
 * Opens a fresh database through DBHelper and checks that every entity in TABLES has its table.
 * DbTestSupport.reset runs first so DBHelper's process-wide state does not carry a database over
 * from an earlier test's Application.
 */
package com.pellator.tygj.db;

import com.pellator.tygj.db.entity.*;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.stepfunction.step.pojo.StepData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /** every entity DBHelper creates in onCreate or onUpgrade */
    private static final Class<?>[] TABLES = {ArchiveItem.class, ArchiveItemEnum.class, CustArchiveValueOld.class,
            CustArchive.class, Articles.class, ArticlesClass.class, ArticlesArticlesClass.class, ArticlesTag.class,
            ArticlesArticlesTag.class, ArticlesTask.class, ArticlesTaskClass.class, ArticlesTaskTaskClass.class,
            ArticlesOption.class, ArticlesArticlesOption.class, ProductProperty.class, CookFood.class, Cookbook.class,
            CookbookCookFood.class, ArchiveOption.class, ArchiveOptionArchiveItem.class, ArchiveQuestion.class,
            ArchiveQuestionnaire.class, ArchiveOptionReject.class, QuestionnaireClassify.class, SearchHistory.class,
            ProductMall.class, BloodSugarPlan.class, TaskExplain.class, TreeTask.class, TreeTaskDetail.class,
            RiskAssessHistory.class, EffectiveStepData.class, StepData.class, AddTask.class, ForbiddenFruit.class,
            ForbiddenOther.class, Sports.class, SportsMusic.class, DiseaseEducation.class, PlateEducation.class,
            MeatWeight.class, EatEducation.class, ArticlesContiations.class, ProductRecommend.class, Nutrients.class,
            MallProduct.class, DrugRecommend.class, ReturnVisitDetails.class, ReturnVisitInfos.class,
            ConsultInfosNew.class, ConsultDetails.class};

    @Before
    public void setUp() throws Exception {
        // Must run before any getDao call, or the DAOs would still point at the previous test's
        // database.
        DbTestSupport.reset();
    }

    @Test
    public void newDatabaseHasEveryTable() throws Exception {
        // Collects every missing table instead of stopping at the first, so one run names them
        // all.
        List<String> missing = new ArrayList<String>();
        for (Class<?> c : TABLES) {
            // Each entity is checked through its own DAO; an exception from getDao fails the test
            // outright rather than being counted as missing.
            if (!DBHelper.getDao(RuntimeEnvironment.getApplication(), c).isTableExists()) {
                missing.add(c.getSimpleName());
            }
        }
        // Comparing with an empty list makes a failure message print the simple names of all
        // missing tables.
        assertEquals(new ArrayList<String>(), missing);
    }
}
