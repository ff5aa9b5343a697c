package com.pellator.tygj.utilLogic.healthStatus.gradeInfo;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.DiseaseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.util.SaveValueOldUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;

/**
 * A customer's recorded diseases and their grades are read from the answers saved in the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class DiseaseGradeTest {

    @Before
    public void setUp() throws Exception {
        DbTestSupport.reset();
    }

    /** A check's later codes count even when its first code was never answered. */
    @Test
    public void anyCodeOfACheckAddsItsDisease() throws Exception {
        answer("AI-00001168", "Y"); // the nerve inspection found neuritis
        assertEquals("末梢神经炎", new DiseaseBean(App.mApp).getDisease("神经2"));
        answer("AI-00000321", "Y"); // the last of the immunity codes
        assertEquals("免疫力低下", new DiseaseBean(App.mApp).getDisease("免疫"));
    }

    private static void answer(String code, String value) throws Exception {
        ArchiveItem item = new ArchiveItem();
        item.setId(Long.parseLong(code.substring(3)));
        item.setCode(code);
        DaoManager.getDao(ArchiveItemDao.class, App.mApp).getDao().createOrUpdate(item);
        new SaveValueOldUtil().saveToValueOldTable(code, value, new Date());
    }
}
