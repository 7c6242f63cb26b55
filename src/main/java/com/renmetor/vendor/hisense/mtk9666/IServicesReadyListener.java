package com.renmetor.vendor.hisense.mtk9666;

/**
 * 监听Service是否已经全部就绪
 */
public interface IServicesReadyListener {

    /**
     * 所有Manager 就绪
     */
    void allServicesReady();
}
