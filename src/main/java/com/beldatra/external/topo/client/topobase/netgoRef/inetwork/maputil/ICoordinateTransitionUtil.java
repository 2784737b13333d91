package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.maputil;

/**
 * 工具类，将经纬度坐标转换成度，度转成经纬度坐标类。
 * 
 */
public interface ICoordinateTransitionUtil {
    
	/**
     * 将经度按照协议转换成度。
     * @param longitude 经度。
     * @return 转换后得到的度。
     */
	public abstract double convertLongitudeToDegree(String longitude);

    /**
     * 将纬度按照协议转换成度。
     * @param latitude 纬度。
     * @return 转换后得到的度。
     */
	public abstract double convertLatitudeToDegree(String latitude);

    /**
     * 将度按照协议转换成经度。
     * @param degree 度。
     * @return 转换后得到的经度。
     */
	public abstract String convertDegreeeToLongitude(double degree);

    /**
     * 将度按照协议转换成纬度。
     * @param degree 度。
     * @return 转换后得到的纬度。
     */
	public abstract String convertDegreeToLatitude(double degree);

}
