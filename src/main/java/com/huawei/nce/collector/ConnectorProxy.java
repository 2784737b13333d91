/*
 * Holds one shared DataParserPoolConnector for the process: the single ConnectorProxy instance is
 * created when the class loads, and getConnector returns null until setConnector has stored a
 * connector.
 */
package com.huawei.nce.collector;

/**
 * 类功能：用于承载DataParserPoolConnector的单例对象
 *
 */
public final class ConnectorProxy {
    // 类变量
    private static ConnectorProxy instance = new ConnectorProxy();

    /**
     *  域变量 - DataParserPool连接器
     */
    private DataParserPoolConnector connector;

    /**
     * 构造函数
     */
    private ConnectorProxy(){
    }

    /**
     * 获取单例对象的唯一实例
     *
     * @return 实例
     */
    public static ConnectorProxy getInstance() {
        return instance;
    }

    /**
     * 获取DataParserPoolConnector
     *
     * @return DataParserPoolConnector
     */
    public DataParserPoolConnector getConnector() {
        return connector;
    }

    /**
     * 设置DataParserPoolConnector
     *
     * @param connector DataParserPoolConnector
     */
    public void setConnector(DataParserPoolConnector connector) {
        // Each call replaces the previous connector for every caller of getInstance.
        this.connector = connector;
    }
}
