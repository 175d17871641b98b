/*
 * One notice with title, content and stop time, all strings, so the stop time is neither parsed
 * nor checked here.
 */
package com.welbelix.shopass.model;

public class AnnounceModel {
	private String Titile;
	private String Content;
	private String StopTime;
	public String getTitile() {
		return Titile;
	}
	public void setTitile(String titile) {
		Titile = titile;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getStopTime() {
		return StopTime;
	}
	public void setStopTime(String stopTime) {
		StopTime = stopTime;
	}
	
	
}
