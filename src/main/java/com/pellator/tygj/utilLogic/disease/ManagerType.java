package com.pellator.tygj.utilLogic.disease;

//关联管理的业务逻辑目录
public enum ManagerType {
    /**
     * getManagerType maps each disease name to one of these. Unmatched names get null.
     */
    GW,  //关怀包目录
    YSB, //随访目录
    GXB, //关系包目录，只管理用
    PGQZB //单独评估与指标包使用
}
