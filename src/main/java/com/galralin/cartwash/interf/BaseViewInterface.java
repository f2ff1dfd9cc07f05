/*
 * Contract that splits screen setup into view initialization and data initialization.
 */
package com.galralin.cartwash.interf;

public interface BaseViewInterface {

    /**
     * 初始化View
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData();
}
