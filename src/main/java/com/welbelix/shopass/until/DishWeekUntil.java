/*
 * Converts between weekday numbers and Chinese weekday labels, where 0 is Sunday and 6 is
 * Saturday. getWeeks builds a Monday-first list of seven DateModel entries, so Sunday sits at
 * index 6. getWeekString joins labels with the 、 separator, and getChooseWeeks marks entries as
 * chosen from numbers. SetChooseBy turns chosen entries back into numbers by matching their
 * labels. SetChoose maps each number n to (n + 1) mod 7.
 */
package com.welbelix.shopass.until;

import com.welbelix.shopass.model.DateModel;

import java.util.ArrayList;
import java.util.List;

public class DishWeekUntil {

	/**
	 * Labels follow input order, and duplicates repeat. Numbers outside 0–6 are skipped, and a
	 * null list gives "". Example: [1, 3, 0] gives 星期一、星期三、星期天.
	 */
	public String getWeekString(List<Integer> inWeek){
		String res;//最终返回的内容
		StringBuffer stringBuffer = new StringBuffer();//动态字符数组，用于拼接星期信息
 
		if(inWeek==null){
			res = stringBuffer.toString();
		}else{
			for(int i=0;i<inWeek.size();i++){
				if(inWeek.get(i)==0){
					stringBuffer = StringaddDian(stringBuffer);
					stringBuffer.append("星期天");
				}else if(inWeek.get(i)==1){
					stringBuffer = StringaddDian(stringBuffer);
					stringBuffer.append("星期一");
				}else if(inWeek.get(i)==2){
					stringBuffer = StringaddDian(stringBuffer);
					stringBuffer.append("星期二");
				}else if(inWeek.get(i)==3){
					stringBuffer = StringaddDian(stringBuffer);
					stringBuffer.append("星期三");
				}else if(inWeek.get(i)==4){
					stringBuffer = StringaddDian(stringBuffer);
					stringBuffer.append("星期四");
				}else if(inWeek.get(i)==5){
					stringBuffer = StringaddDian(stringBuffer);
					stringBuffer.append("星期五");
				}else if(inWeek.get(i)==6){
					stringBuffer = StringaddDian(stringBuffer);
					stringBuffer.append("星期六");
				}
			}
			res = stringBuffer.toString();
		}
		return res;
	}
	
	/**
	 * 这个方法返回处理添加顿号后的字符数组
	 * @param S
	 * @return
	 */
	private StringBuffer StringaddDian(StringBuffer S){
		// A separator is added only once the buffer holds something, so the result never starts
		// with 、.
		if(!S.toString().equals("")){
			S.append("、");
		}
		return S;
	}

	/**
	 * Each call builds fresh models, so marking the returned entries does not affect later calls.
	 */
	public List<DateModel> getWeeks(){
		List<DateModel> dateModels = new ArrayList<DateModel>();
		DateModel dateModel = new DateModel();
		dateModel.setDataName("星期一");
		DateModel dateModel2 = new DateModel();
		dateModel2.setDataName("星期二");
		DateModel dateModel3 = new DateModel();
		dateModel3.setDataName("星期三");
		DateModel dateModel4 = new DateModel();
		dateModel4.setDataName("星期四");
		DateModel dateModel5 = new DateModel();
		dateModel5.setDataName("星期五");
		DateModel dateModel6 = new DateModel();
		dateModel6.setDataName("星期六");
		DateModel dateModel7 = new DateModel();
		dateModel7.setDataName("星期天");
		dateModels.add(dateModel);
		dateModels.add(dateModel2);
		dateModels.add(dateModel3);
		dateModels.add(dateModel4);
		dateModels.add(dateModel5);
		dateModels.add(dateModel6);
		dateModels.add(dateModel7);
		return dateModels;
	}

	/**
	 * Numbers 1–6 mark index n − 1, and 0 marks index 6. Example: [0, 2] marks 星期天 and 星期二. A null
	 * list returns the fresh list unchanged.
	 */
	public List<DateModel> getChooseWeeks(List<Integer> inWeek){
		List<DateModel> dateModels = getWeeks();
		if(inWeek==null){
			return dateModels;
		}

		for(int i=0;i<inWeek.size();i++){
			if(inWeek.get(i)==0){
				dateModels.get(6).setChoose(true);
			}
			if(inWeek.get(i)==1){
				dateModels.get(0).setChoose(true);
			}
			if(inWeek.get(i)==2){
				dateModels.get(1).setChoose(true);
			}
			if(inWeek.get(i)==3){
				dateModels.get(2).setChoose(true);
			}
			if(inWeek.get(i)==4){
				dateModels.get(3).setChoose(true);
			}
			if(inWeek.get(i)==5){
				dateModels.get(4).setChoose(true);
			}
			if(inWeek.get(i)==6){
				dateModels.get(5).setChoose(true);
			}
		}
		return dateModels;
	}


	/**
	 * Each number keeps its input position: 0 becomes 1, 5 becomes 6 and 6 becomes 0. Values
	 * outside 0–6 are dropped. Unlike the methods above, this one does not accept a null list.
	 */
	public List<Integer> SetChoose(List<Integer> inWeek){
		List<Integer> weeks = new ArrayList<Integer>();
		for(int i=0;i<inWeek.size();i++){
			if(inWeek.get(i)==0){
				weeks.add(1);
			}else if(inWeek.get(i)==1){
				weeks.add(2);
			}else if(inWeek.get(i)==2){
				weeks.add(3);
			}else if(inWeek.get(i)==3){
				weeks.add(4);
			}else if(inWeek.get(i)==4){
				weeks.add(5);
			}else if(inWeek.get(i)==5){
				weeks.add(6);
			}else if(inWeek.get(i)==6){
				weeks.add(0);
			}
		}
		return weeks;
	}

	/**
	 * Only chosen entries count, in list order, and labels must match the exact strings from
	 * getWeeks. With that Monday-first order, choosing Monday and Sunday gives [1, 0].
	 */
	public List<Integer> SetChooseBy(List<DateModel> dateModels){
		List<Integer> weeks = new ArrayList<Integer>();
		for(int i=0;i<dateModels.size();i++){
			DateModel dateModel = dateModels.get(i);
			if(dateModel.isChoose()){
				if(dateModel.getDataName().equals("星期一")){
					weeks.add(1);
				}else if(dateModel.getDataName().equals("星期二")){
					weeks.add(2);
				}else if(dateModel.getDataName().equals("星期三")){
					weeks.add(3);
				}else if(dateModel.getDataName().equals("星期四")){
					weeks.add(4);
				}else if(dateModel.getDataName().equals("星期五")){
					weeks.add(5);
				}else if(dateModel.getDataName().equals("星期六")){
					weeks.add(6);
				}else if(dateModel.getDataName().equals("星期天")){
					weeks.add(0);
				}
			}
		}
		return weeks;
	}
}
