/*
 * Builds or reuses a scheduled thread pool for a pool name. builder() looks in the inherited
 * mThreadPoolMap under a key made from getType(), an underscore and mPoolName, and calls create()
 * only when nothing is stored there. Call size() before the first builder() call for a name,
 * because later calls return the stored pool and ignore poolSize.
 */
package com.belvirex.ads.concurrent.builder;

import com.belvirex.ads.concurrent.ThreadType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 创建ScheduledExecutorService线程池对象构造类
 */
public class ScheduledBuilder extends   AbstractBuilder<ExecutorService>{
    //默认1个核心线程
    public int poolSize = 1;
    /**
     * Holds the pool from the latest builder() call, and stays null until builder() runs.
     */
    public ScheduledExecutorService mExecutorService=null;

    public ScheduledExecutorService getExecutorService() {
        return mExecutorService;
    }

    public  ScheduledBuilder() {
    }

    @Override
    public ThreadType getType() {
        return ThreadType.SCHEDULED;
    }

    public ScheduledBuilder size(int size) {
        this.poolSize = size;
        return this;
    }

    @Override
    public ScheduledExecutorService builder() {
        if (mThreadPoolMap.get(getType()+"_"+mPoolName)!=null){
            mExecutorService=  (ScheduledExecutorService) mThreadPoolMap.get(getType()+"_"+mPoolName);
        }else {
            mExecutorService=create();
            mThreadPoolMap.put(getType()+"_"+mPoolName,mExecutorService);
        }
        return mExecutorService;
    }

    @Override
    public ScheduledExecutorService create() {
        return Executors.newScheduledThreadPool(poolSize);
    }
}
