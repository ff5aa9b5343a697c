/*
 * Declares one method that turns weather readings into a single advice string.
 */
package com.pellator.tygj.utilLogic.weather;

public interface IWeather {

	/**
	 * 天气
	 */
	public String getNotice(String weatherCondition, String windPower,
			String airTemperature);
}
