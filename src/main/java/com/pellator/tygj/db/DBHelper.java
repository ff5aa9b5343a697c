/*
 * Manages the app's ORMLite SQLite database "tygj" through one process-wide helper, one shared
 * connection source and a cache of DAOs keyed by entity class name. getDao is the usual entry
 * point: it builds the helper and connection source lazily on first use and then reuses them.
 * release closes the connection source and clears all three statics, so the next getDao starts
 * from scratch. onCreate builds every table on a fresh install. onUpgrade creates any missing
 * tables in one transaction and then adds columns to older tables. Two helpers read a table's
 * column names through a cursor.
 */
package com.pellator.tygj.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.ArchiveItemEnum;
import com.pellator.tygj.db.entity.ArchiveOption;
import com.pellator.tygj.db.entity.ArchiveOptionArchiveItem;
import com.pellator.tygj.db.entity.ArchiveOptionReject;
import com.pellator.tygj.db.entity.ArchiveQuestion;
import com.pellator.tygj.db.entity.ArchiveQuestionnaire;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.ArticlesArticlesClass;
import com.pellator.tygj.db.entity.ArticlesArticlesOption;
import com.pellator.tygj.db.entity.ArticlesArticlesTag;
import com.pellator.tygj.db.entity.ArticlesClass;
import com.pellator.tygj.db.entity.ArticlesContiations;
import com.pellator.tygj.db.entity.ArticlesOption;
import com.pellator.tygj.db.entity.ArticlesTag;
import com.pellator.tygj.db.entity.ArticlesTask;
import com.pellator.tygj.db.entity.ArticlesTaskClass;
import com.pellator.tygj.db.entity.ArticlesTaskTaskClass;
import com.pellator.tygj.db.entity.BloodSugarPlan;
import com.pellator.tygj.db.entity.ConsultDetails;
import com.pellator.tygj.db.entity.ConsultInfosNew;
import com.pellator.tygj.db.entity.CookFood;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CookbookCookFood;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.DiseaseEducation;
import com.pellator.tygj.db.entity.DrugRecommend;
import com.pellator.tygj.db.entity.EatEducation;
import com.pellator.tygj.db.entity.ForbiddenFruit;
import com.pellator.tygj.db.entity.ForbiddenOther;
import com.pellator.tygj.db.entity.MallProduct;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.db.entity.Nutrients;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.db.entity.ProductMall;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.db.entity.ProductRecommend;
import com.pellator.tygj.db.entity.QuestionnaireClassify;
import com.pellator.tygj.db.entity.ReturnVisitDetails;
import com.pellator.tygj.db.entity.ReturnVisitInfos;
import com.pellator.tygj.db.entity.RiskAssessHistory;
import com.pellator.tygj.db.entity.SearchHistory;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.db.entity.SportsMusic;
import com.pellator.tygj.db.entity.TaskExplain;
import com.pellator.tygj.db.entity.TreeTask;
import com.pellator.tygj.db.entity.TreeTaskDetail;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.stepfunction.step.pojo.StepData;

import java.util.HashMap;
import java.util.Map;

public class DBHelper extends OrmLiteSqliteOpenHelper {
	private final static String TAG = "ORMDBHelper";
	private Context context;
	// 数据库名
	public final static String DATABASE_NAME = "tygj";
	// 数据库版本号
	private final static int DATABASE_VERSION = 29;
	/**
	 * Created once from the singleton helper and shared by every DAO that getDao builds; only
	 * release sets it back to null.
	 */
	private static ConnectionSource connectionSource;
	/**
	 * The singleton helper, set by getHelper and cleared by release.
	 */
	private static DBHelper database;
	// 持有所有ORMLite数据库中的数据表实例
	private static Map<String, Dao<?, ?>> daos = new HashMap<String, Dao<?, ?>>();

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		this.context = context;
		// Write-ahead logging lets readers keep working while a write is in progress on the same
		// database.
		this.setWriteAheadLoggingEnabled(true);
		Log.i("DB1", "DBHELP");
	}

	/**
	 * 返回一个单例的Helper管理database
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static DBHelper getHelper(Context context) {
		// Holding the application context keeps the long-lived singleton from pinning an activity
		// in memory.
		context = context.getApplicationContext();
		// Only the first call creates the helper. Later calls return that instance whatever
		// context they pass, until release clears it.
		if (database == null) {
			synchronized (DBHelper.class) {
				if (database == null) {
					database = new DBHelper(context);
				}
			}
		}
		return database;
	}

	/**
	 * 获取 connectionSource对象
	 * 
	 * @param context
	 * @return ConnectionSource
	 */
	private static ConnectionSource getConnectionSource(Context context) {
		// This method is private and is called only from getDao, which is synchronized, so the
		// null check and assignment are not interleaved by other callers.
		if (connectionSource == null) {
			database = getHelper(context);
			// Wrapping the helper lets ORMLite DAOs run on the same SQLiteOpenHelper, and so on
			// the same WAL-enabled database.
			connectionSource = new AndroidConnectionSource(database);
		}
		return connectionSource;

	}
 

	/**
	 * 获取数据库表的dao访问对象
	 * 
	 * @param context
	 *            当前上下文
	 * @param clazz
	 *            与表关联的实体类
	 * @return 实体类的dao
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public synchronized static <E extends Dao<T, ?>, T> E getDao(Context context, Class<T> clazz) {
		// On first request for, say, Cookbook.class, a DAO is built and cached under
		// "com.pellator.tygj.db.entity.Cookbook", and later calls return that same object. If
		// creation throws, the error is logged and null is returned, so callers must check.
		E dao = null;
		try {
			String className = clazz.getName();
			if (daos.containsKey(className)) {
				dao = (E) daos.get(className);
			}
			if (dao == null) {
				dao = (E) DaoManager.createDao(getConnectionSource(context), clazz);
				daos.put(className, dao);
			}
		} catch (Exception e) {
			Log.e(TAG, "创建dao时发生异常", e);
		}
		return dao;
	}

	/**
	 * 释放所有资源
	 */
	public static void release() {
	
		try {
			// If no DAO was ever requested, connectionSource is still null. The call then throws,
			// the exception is caught and logged, and none of the statics below are reset.
			connectionSource.close();

			for (String key : daos.keySet()) {
				@SuppressWarnings("rawtypes")
				Dao dao = daos.get(key);
			}

			// All three are reset together so the next getDao rebuilds the helper, the connection
			// source and fresh DAOs. Otherwise cached DAOs would keep pointing at the closed
			// source.
			connectionSource = null;
			daos.clear();
			database= null;
		} catch (Exception e) {
			Log.e(TAG, "释放资源时发生异常", e);
		}

	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			 Log.i("DB1", "onCreateStart");
			TableUtils.createTable(connectionSource, ArchiveItem.class);
			TableUtils.createTable(connectionSource, ArchiveItemEnum.class);
			TableUtils.createTable(connectionSource, CustArchiveValueOld.class);
			TableUtils.createTable(connectionSource, CustArchive.class);
			TableUtils.createTable(connectionSource, Articles.class);
			TableUtils.createTable(connectionSource, ArticlesClass.class);
			TableUtils.createTable(connectionSource, ArticlesArticlesClass.class);
			TableUtils.createTable(connectionSource, ArticlesTag.class);
			TableUtils.createTable(connectionSource, ArticlesArticlesTag.class);
			TableUtils.createTable(connectionSource, ArticlesTask.class);
			TableUtils.createTable(connectionSource, ArticlesTaskClass.class);
			TableUtils.createTable(connectionSource, ArticlesTaskTaskClass.class);
			TableUtils.createTable(connectionSource, ArticlesOption.class);
			TableUtils.createTable(connectionSource, ArticlesArticlesOption.class);
			TableUtils.createTable(connectionSource, ProductProperty.class);
			TableUtils.createTable(connectionSource, CookFood.class);
			TableUtils.createTable(connectionSource, Cookbook.class);
			TableUtils.createTable(connectionSource, CookbookCookFood.class);
			TableUtils.createTable(connectionSource, ArchiveOption.class);
			TableUtils.createTable(connectionSource, ArchiveOptionArchiveItem.class);
			TableUtils.createTable(connectionSource, ArchiveQuestion.class);
			TableUtils.createTable(connectionSource, ArchiveQuestionnaire.class);
			TableUtils.createTable(connectionSource, ArchiveOptionReject.class);
			TableUtils.createTable(connectionSource, QuestionnaireClassify.class);
			TableUtils.createTable(connectionSource, SearchHistory.class);
			TableUtils.createTable(connectionSource, ProductMall.class);
			TableUtils.createTable(connectionSource, BloodSugarPlan.class);
			TableUtils.createTable(connectionSource, TaskExplain.class);
			TableUtils.createTable(connectionSource, TreeTask.class);
			TableUtils.createTable(connectionSource, TreeTaskDetail.class);
			TableUtils.createTable(connectionSource, RiskAssessHistory.class);
			TableUtils.createTable(connectionSource, EffectiveStepData.class);
			TableUtils.createTable(connectionSource, StepData.class);
           TableUtils.createTable(connectionSource, AddTask.class);
			TableUtils.createTable(connectionSource, ForbiddenFruit.class);
			TableUtils.createTable(connectionSource, ForbiddenOther.class);
			// From here on, creation is skipped when the table already exists.
			TableUtils.createTableIfNotExists(connectionSource, Sports.class);
			TableUtils.createTableIfNotExists(connectionSource, SportsMusic.class);
			TableUtils.createTableIfNotExists(connectionSource, DiseaseEducation.class);
			TableUtils.createTableIfNotExists(connectionSource, PlateEducation.class);
			TableUtils.createTableIfNotExists(connectionSource, MeatWeight.class);
			TableUtils.createTableIfNotExists(connectionSource, EatEducation.class);
			TableUtils.createTableIfNotExists(connectionSource, ArticlesContiations.class);
			TableUtils.createTableIfNotExists(connectionSource, ProductRecommend.class);
			TableUtils.createTableIfNotExists(connectionSource, Nutrients.class);
			TableUtils.createTableIfNotExists(connectionSource, MallProduct.class);
			TableUtils.createTableIfNotExists(connectionSource, DrugRecommend.class);
			TableUtils.createTableIfNotExists(connectionSource, ReturnVisitDetails.class);
			TableUtils.createTableIfNotExists(connectionSource, ReturnVisitInfos.class);
			TableUtils.createTableIfNotExists(connectionSource, ConsultInfosNew.class);
			TableUtils.createTableIfNotExists(connectionSource, ConsultDetails.class);
			Log.i("DB1", "onCreateEnd");
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Every call uses createTableIfNotExists, so this can run on a database at any older version:
	 * tables already there are left as they are. It does not create the archive, questionnaire,
	 * option, ProductProperty, SearchHistory or CustArchive tables, so upgrades never make those.
	 */
	private void toNew(SQLiteDatabase database, ConnectionSource connectionSource) throws Exception {
		TableUtils.createTableIfNotExists(connectionSource, CookFood.class);
		TableUtils.createTableIfNotExists(connectionSource, CookbookCookFood.class);
		TableUtils.createTableIfNotExists(connectionSource, Cookbook.class);
		TableUtils.createTableIfNotExists(connectionSource, ArticlesArticlesClass.class);
		TableUtils.createTableIfNotExists(connectionSource, ArticlesArticlesTag.class);
		TableUtils.createTableIfNotExists(connectionSource, ArticlesClass.class);
		TableUtils.createTableIfNotExists(connectionSource, Articles.class);
		TableUtils.createTableIfNotExists(connectionSource, ArticlesTag.class);
		TableUtils.createTableIfNotExists(connectionSource, ArticlesTaskClass.class);
		TableUtils.createTableIfNotExists(connectionSource, ArticlesTask.class);
		TableUtils.createTableIfNotExists(connectionSource, ArticlesTaskTaskClass.class);
		TableUtils.createTableIfNotExists(connectionSource, RiskAssessHistory.class);
		TableUtils.createTableIfNotExists(connectionSource, BloodSugarPlan.class);
		TableUtils.createTableIfNotExists(connectionSource, TaskExplain.class);
		TableUtils.createTableIfNotExists(connectionSource, TreeTask.class);
		TableUtils.createTableIfNotExists(connectionSource, TreeTaskDetail.class);
		TableUtils.createTableIfNotExists(connectionSource, ProductMall.class);
		TableUtils.createTableIfNotExists(connectionSource, EffectiveStepData.class);
		TableUtils.createTableIfNotExists(connectionSource, StepData.class);
        TableUtils.createTableIfNotExists(connectionSource, AddTask.class);
		TableUtils.createTableIfNotExists(connectionSource, ForbiddenFruit.class);
		TableUtils.createTableIfNotExists(connectionSource, ForbiddenOther.class);
		
		TableUtils.createTableIfNotExists(connectionSource, Sports.class);
		TableUtils.createTableIfNotExists(connectionSource, SportsMusic.class);
		TableUtils.createTableIfNotExists(connectionSource, DiseaseEducation.class);
		TableUtils.createTableIfNotExists(connectionSource, PlateEducation.class);
		TableUtils.createTableIfNotExists(connectionSource, MeatWeight.class);
		TableUtils.createTableIfNotExists(connectionSource, EatEducation.class);
		TableUtils.createTableIfNotExists(connectionSource, ArticlesContiations.class);
		
		TableUtils.createTableIfNotExists(connectionSource, ProductRecommend.class);
		TableUtils.createTableIfNotExists(connectionSource, Nutrients.class);
		TableUtils.createTableIfNotExists(connectionSource, MallProduct.class);
		TableUtils.createTableIfNotExists(connectionSource, DrugRecommend.class);
		TableUtils.createTableIfNotExists(connectionSource, ReturnVisitDetails.class);
		TableUtils.createTableIfNotExists(connectionSource, ReturnVisitInfos.class);
		TableUtils.createTableIfNotExists(connectionSource, ConsultInfosNew.class);
		TableUtils.createTableIfNotExists(connectionSource, ConsultDetails.class);
	}

	/**
	 * 添加字段，字段已存在时忽略异常
	 * 
	 * @param database
	 * @param sql
	 */
	private void alertColumn(SQLiteDatabase database, String sql) {
		// Any SQL error is printed and swallowed. Re-running an ALTER for a column that already
		// exists therefore just moves on, but other failures are also silent.
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			Log.i("DB1", "onUpgrade");
			// If any create in toNew throws, setTransactionSuccessful is skipped and
			// endTransaction rolls back every table created in this pass.
			database.beginTransaction();
			//创建表TableUtils.createTableIfNotExist(为表如果不存在没创建在创建)
			toNew(database, connectionSource);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
		
		//在已经存在的老表中增加字段
			alertColumn(database, "ALTER TABLE  Sports ADD imgThumbnail VACHAR ");
			// The ALTERs run after the transaction has ended and each is isolated by alertColumn,
			// so one failure does not stop the others. Each needs its table to exist already, from
			// toNew or from before.
			alertColumn(database, "ALTER TABLE  Sports ADD imgDetail VACHAR ");
			alertColumn(database, "ALTER TABLE  Nutrients ADD level INT ");
			alertColumn(database, "ALTER TABLE  ProductRecommend ADD productLevelRecommend VACHAR ");
			alertColumn(database, "ALTER TABLE  Cookbook ADD lengthStandard INT");
			alertColumn(database, "ALTER TABLE  CustArchive ADD role INT");
			alertColumn(database, "ALTER TABLE  MallProduct ADD integralCost INT");
			alertColumn(database, "ALTER TABLE  CustArchive ADD kinsfolkToken VACHAR");
			alertColumn(database, "ALTER TABLE  CustArchive ADD serverId VACHAR");

	}

	/*
	 * 检查表中是否存在某字段--方法1
	 */

	@SuppressWarnings("finally")
	private boolean checkColumnExist1(SQLiteDatabase db, String tableName, String columnName) {
		// LIMIT 0 returns no rows, but the cursor still lists the table's columns, so
		// getColumnIndex can find a column without reading data. Any error, such as a missing
		// table, yields false because the finally block returns the result.
		boolean result = false;
		Cursor cursor = null;
		try {
			// The table name is concatenated straight into the SQL, so it must be a plain table
			// identifier.
			cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
			result = cursor != null && cursor.getColumnIndex(columnName) != -1;
		} catch (Exception e) {
			Log.e(TAG, "checkColumnExists1..." + e.getMessage());
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
			return result;
		}
	}

	/**
	 * 获取表中的所有字段名
	 * 
	 * @param db
	 * @param tableName
	 * @return 字段集 使用逗号隔开
	 */
	@SuppressWarnings("resource")
	protected String getColumnNames(SQLiteDatabase db, String tableName) {
		String listStr = null;
		String[] columnNames = null;
		Cursor c = null;
		try {
			c = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
			if (null != c) {
				int columnIndex = c.getColumnIndex("name");
				// Null is returned only when the result has no "name" field. Every other path ends
				// in the joined string below.
				if (-1 == columnIndex) {
					return listStr;
				}

				int index = 0;
				// The array is sized from the row count, so each row fills exactly one slot as the
				// cursor walks from first to last.
				columnNames = new String[c.getCount()];
				for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
					columnNames[index] = c.getString(columnIndex);

					index++;
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (null != c) {

				c.close();
			}
		}
		// If an exception hit before the array was created, columnNames is still null and the
		// result is an empty string.
		StringBuilder stringBuilder = new StringBuilder();
		if (null != columnNames) {
			for (String str : columnNames) {
				stringBuilder.append(str).append(",");
			}
		}
		if (stringBuilder.length() > 0) {
			// Drops the trailing comma, e.g. "id,name,role," becomes "id,name,role".
			stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
		}
		listStr = stringBuilder.toString();
		return listStr;
	}

}
