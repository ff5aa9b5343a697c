/*
 * Obtains four DAOs from DaoManager with the application context when it is constructed, and holds
 * them in fields.
 */
package com.pellator.tygj.model;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MallProductDao;
import com.pellator.tygj.db.dao.NutrientsDao;
import com.pellator.tygj.db.dao.ProductRecommendDao;

/**
 * Does not implement BaseModel, so it has no onDestroy hook. It queues no requests that would need
 * cancelling.
 */
public class ProductModel{
    private CustArchiveValueOldDao valueOldDao;
    private ProductRecommendDao productRecommendDao;
    private NutrientsDao nutrientsDao;
    private MallProductDao mallProductDao;


    public ProductModel() {
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        productRecommendDao = DaoManager.getDao(ProductRecommendDao.class, App.mApp.getApplicationContext());
        nutrientsDao = DaoManager.getDao(NutrientsDao.class, App.getApp().getApplicationContext());
        mallProductDao = DaoManager.getDao(MallProductDao.class, App.getApp().getApplicationContext());
    }

}
