/*
 * Builds fixed-width receipt text, measuring width in GB2312 bytes, so a Chinese character takes
 * two columns and an ASCII character one. Lines come from weighted text blocks, label/value maps
 * aligned left, centered or on both sides, dish and balance rows in fixed columns, and set-meal
 * dishes expanded into one row per contained dish. Blocks can be queued with addLineElement and
 * flushed by endLine, or passed as a list. Many methods write into the one static buffer sb, which
 * every instance shares, and clear it before use; the row builders use their own local buffers.
 */
package com.welbelix.shopass.print;

import com.welbelix.shopass.buiniss.SetOutPrintUntil;
import com.welbelix.shopass.httpsmodel.OrderDish;
import com.welbelix.shopass.model.BalanceModel;
import com.welbelix.shopass.model.RA_OrderInfoDish;
import com.welbelix.shopass.until.DoubleAdd;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TextFormatUtil {
		/**
		 * Created on the first printDish or printBalnce call and reused afterwards.
		 */
		private SetOutPrintUntil selloutPrint;
		/** 默认的一行字的最大数量 */
		private static final int DEFAULT_LINE_BYTE_SIZE = 48;
		/** 窄行一行字的最大数量 */
		private static final int LINE_BYTE_SIZE = 32;
		/**
		 * 默认分隔符
		 */
		private static final String SEPARATOR = "$";
		/** 复用的字符串缓冲 */
		private static StringBuffer sb = new StringBuffer();
		/** 一行字的最大数量 */

		private int lineByteSize = DEFAULT_LINE_BYTE_SIZE;

		/**
		 * Blocks of the line being built; getLineTextAccordingWeight reads them and endLine
		 * empties them.
		 */
		private final List<TextWeightBean> lineElements = new ArrayList<TextWeightBean>();
		/**
		 * Column widths in bytes for printMenuTitle and printMenuMsgLine; setSpace makes a cell
		 * one byte wider than this and setFrontSpace one byte narrower.
		 */
		private int nameLength = 21;
		private int numLength = 3;
		private int priceLength = 6;
		/**
		 * Only the weighted, centered, symmetric and menu-table layouts read this width; the other
		 * methods use a fixed 32.
		 */
		public void setLineByteSize(int lineByteSize) {
			this.lineByteSize = lineByteSize;
		}

		/**
		 * 方法描述：按照给定的参数生成打印格式字符串<br>
		 *
		 * @param textWeightList
		 *            包含打印文字信息块及权重的集合。字符块在最终生成的打印字符串的占用的位宽与权重正相关
		 * @return 行打印字符串
		 */
		public String getLineTextAccordingWeight(List<TextWeightBean> textWeightList) {
			// sb is shared, so earlier contents must be cleared before a line is built.
			sb.delete(0, sb.length());
			/** 求权重总和 */
			float weightTotal = 0;
			// Example: weights 1, 1 and 2 give a total of 4, so with width 48 the blocks get 12,
			// 12 and 24 bytes.
			for (int i = 0; i < textWeightList.size(); i++) {
				weightTotal += textWeightList.get(i).getWeight();
			}

			/** 生成格式字符串 */
			for (int i = 0; i < textWeightList.size(); i++) {
				TextWeightBean textWeightBean = textWeightList.get(i);
				String showText = textWeightBean.getText();
				/** 计算当前内容块的字节长度，该字节长度仍然由权重决定 */

				int holdSize = (int) ((textWeightBean.getWeight() / weightTotal) * lineByteSize);
				/** 根据该长度获取当前语句的打印值 */
				showText = formatText(showText, holdSize);
				/** 将当前值串联至最终值的后面 */
				sb.append(showText);
			}

			/** 附加换行符 */
			sb.append("\n");
			return sb.toString();
		}

		/**
		 * 方法描述：向当前行中添加一个文字信息元素块以及所占权重 ，注意该方法不马上转换为行打印格式文本，需调用转换方法，请参看 endLine 方法。
		 * 较 getLineTextAccordingWeight 功能，此方法更灵活，但需要调用者多调用一个方法来得到打印格式字符串
		 *
		 * @param element
		 *            需要添加的打印内容字符串
		 * @param weight
		 *            权重值
		 */
		public void addLineElement(String element, float weight) {
			lineElements.add(new TextWeightBean(element, weight));
		}

		/**
		 * 方法描述：按照给定的参数生成打印格式字符串<br>
		 *
		 * @return 行打印字符串
		 */
		public String endLine() {
			String line = getLineTextAccordingWeight(lineElements);
			// Clearing after formatting makes the next addLineElement start a new line.
			lineElements.clear();
			return line;
		}

		/**
		 * 方法描述：根据给定的字节长度返回相应的格式化字符串，如果原字串的字节长度比预留字节还要长，则在末尾采用..结尾，如果没有那么长，则尾部补空格<br>
		 *
		 * @param srcInfo
		 *            源字符串
		 * @param holdSize
		 *            预留的打印长度
		 */
		private String formatText(String srcInfo, int holdSize) {
			/** 计算原字符串的字节长度 */
			int srcTextByteLength = getBytesLength(srcInfo);

			// A shorter text is padded with spaces, so "ab" with holdSize 5 becomes "ab" plus
			// three spaces and every block fills exactly its share.
			if (srcTextByteLength > holdSize) {// 内容太长，需要处理
				srcInfo = subText(srcInfo, holdSize);
			} else { // 内容不够长，需要补齐预留长度
				for (int j = 0; j < (holdSize - srcTextByteLength); j++) {
					srcInfo += " ";
				}
			}
			return srcInfo;
		}

		/**
		 * 方法描述：裁剪过长的字符串<br>
		 */
		private String subText(String srcInfo, int holdSize) {
			int tmpLength = 0;
			int i = 0;
			// ".." is two bytes in GB2312, so two bytes are reserved for the ellipsis.
			int dotLength = "..".getBytes(Charset.forName("GB2312")).length;
			// If the space cannot hold the ellipsis, part of it is returned: holdSize 1 gives ".",
			// and 0 or less gives an empty string.
			if (holdSize < dotLength) {
				return "..".substring(0, Math.max(holdSize, 0));
			}
			/** 取单个字节与预留字节对比，并计算裁剪的位置 */
			for (i = 0; i < srcInfo.length(); i++) {
				String tmpStr = srcInfo.substring(i, i + 1);
				tmpLength += tmpStr.getBytes(Charset.forName("GB2312")).length;
				/** 留出最后补上的".." */
				if (tmpLength > holdSize - dotLength) {
					break;
				}
			}
			/** 按照得到的长度裁剪原字符串，并递归处理 */
			String newStr = srcInfo.substring(0, i);
			newStr += "..";
			// The cut text is never longer than holdSize, so this call only pads it; "中.." gets
			// one trailing space.
			return formatText(newStr, holdSize);
		}

		/**
		 * 居中对齐
		 */
		String printMiddleMsg(LinkedHashMap<String, String> leftMsgMap) {
			sb.delete(0, sb.length());
			String msg = ":";
			// With width 48 the colon column is at (48 - 1) / 2 = 23.
			int length = (lineByteSize - getBytesLength(msg)) / 2;
			/**
			 * 输出左侧内容
			 */
			for (Map.Entry<String, String> leftEntry : leftMsgMap.entrySet()) {
				// Leading spaces right-align each key, so every key ends at the same column before
				// the full-width colon.
				for (int i = 0; i < length
						- getBytesLength(leftEntry.getKey()); i++) {
					sb.append(" ");
				}
				sb.append(leftEntry.getKey()
						+ "：" + leftEntry.getValue());
			}
			return sb.toString();
		}

		/**
		 * 两边打印
		 *
		 * @param leftMsgMap
		 *            ：需要打印在左边的消息
		 * @param rightMsgMap
		 *            ：需要打印在右边的消息
		 */
		String printSymmetryMSG(LinkedHashMap<String, String> leftMsgMap,
				LinkedHashMap<String, String> rightMsgMap) {
			sb.delete(0, sb.length());
			/**
			 * 1.处理左侧内容
			 */
			int maxLeftMsgLength = getMaxLength(leftMsgMap.keySet().toArray());
			// The right column width comes from the longest right value, so every right value is
			// pushed toward the line end.
			int maxRightLength = getMaxLength(rightMsgMap.values().toArray());
			Object[] rightMsgMapKeys = rightMsgMap.keySet().toArray();
			int index = 0;
			for (Map.Entry<String, String> leftEntry : leftMsgMap.entrySet()) {
				String msg1 = leftEntry.getKey();
				String msg2 = leftEntry.getValue();

				/**
				 * 2.将左侧进行打印
				 */
				/** 需要屏幕的空格，就往前面添加占位符 */
				for (int i = 0; i < (maxLeftMsgLength - getBytesLength(msg1)); i++) {
					sb.append(" ");
				}
				String leftMsg = msg1 + "：" + msg2;
				sb.append(leftMsg);
				/**
				 * 3.将右侧进项打印
				 */
				if (index <= rightMsgMapKeys.length - 1) {
					int tempLength = maxLeftMsgLength
							+ getBytesLength("：" + msg2);
					/** 按顺序取出rightMsgMap 的key和值 */
					String rightContent = rightMsgMapKeys[index] + "：";
					int msglength = getBytesLength(rightContent) + maxRightLength;
					String rightContent2 = rightMsgMap.get(rightMsgMapKeys[index]);
					// Example at width 48: left "桌号：12" gives tempLength 4 + 4 = 8, right "人数：" is
					// 6 plus maxRightLength 1 = 7, so 33 spaces are added and the line totals 48
					// bytes.
					for (int i = 0; i < lineByteSize - tempLength
							- (msglength); i++) {
						sb.append(" ");
					}
					sb.append(rightContent + rightContent2);
					index++;
				}
			}
			return sb.toString();
		}

		/**
		 * 获取所有的菜名的最大长度，打印出一个对齐的长度
		 *
		 * @param menuMsgMap
		 *            分类名到该分类下各行内容的映射，菜品行为 菜名$数量$单价
		 */
		public String printMenuMSG(
				LinkedHashMap<String, LinkedList<String>> menuMsgMap) {
			sb.delete(0, sb.length());
			/**
			 * 第一步，解析出名称。和，单价的数据
			 */
			List<String> menuNameList = new ArrayList<String>();
			List<String> menuPriceCountList = new ArrayList<String>();
			String menuSplits[] = null;
			for (List<String> list : menuMsgMap.values()) {
				for (String name : list) {
					// Only rows containing "$" count toward the column widths; other rows are
					// drawn as separators below.
					if (name.contains(SEPARATOR)) {
						menuSplits = name.split("[$]");
						if (menuSplits != null && menuSplits.length != 0) {
							menuNameList.add(menuSplits[0]);
							// Field 0 is the dish name, field 1 the count and field 2 the price;
							// only names and prices set widths.
							menuPriceCountList.add(menuSplits[2]);
						}
					}
				}
			}
			/**
			 * 2.获取菜名的最大长度，和单价的最大长度(第一遍的对齐)
			 */
			String menuNameTxt = "菜名";
			String menuNumTxt = "数量";
			String menuPriceTxt = "单价\n";
			int maxLength = getMaxLength(menuNameList.toArray());
			int menuPriceMaxLength = getMaxLength(menuPriceCountList.toArray());
			// The price label still carries its newline here, so the price column is at least 5
			// bytes wide.
			if (menuPriceMaxLength < getBytesLength(menuPriceTxt)) {
				menuPriceMaxLength = getBytesLength(menuPriceTxt);
			}
			/**
			 * 3.打印表头
			 */
			/** 3.1确保其在菜明中间打印 */
			int middle = (maxLength - getBytesLength(menuNameTxt)) / 2;
			for (int i = 0; i < middle; i++) {
				sb.append(" ");
			}
			sb.append(menuNameTxt);
			/** 3.2确保其在数量中间打印 */
			int menuNumTxtMiddle = (lineByteSize - maxLength
					- menuPriceMaxLength - getBytesLength(menuNumTxt)) / 2;
			for (int i = 0; i < menuNumTxtMiddle + middle; i++) {
				sb.append(" ");
			}
			sb.append(menuNumTxt);
			/** 3.3确保单价的居中对齐 */
			int menuPriceTxtMiddle = (menuPriceMaxLength - getBytesLength(menuPriceTxt)) / 2;
			for (int i = 0; i < menuNumTxtMiddle + menuPriceTxtMiddle; i++) {
				sb.append(" ");
			}
			sb.append(menuPriceTxt);
			/**
			 * 4.打印内容
			 */
			for (Map.Entry<String, LinkedList<String>> entry : menuMsgMap.entrySet()) {
				/** 4.1打印分类 */
				if (!"".equals(entry.getKey())) {
					sb.append(entry.getKey() + "\n");
				}

				/** 4.2 打印枚举值 */
				for (String enumStr : entry.getValue()) {
					if (enumStr.contains(SEPARATOR)) {
						menuSplits = enumStr.split("[$]");
						if (menuSplits != null && menuSplits.length != 0) {
							/** 菜名 */
							sb.append(menuSplits[0]);
							/** 数量居中对齐处理 */
							/**
							 * 第二次对齐开始，利用第一次打印的右侧的名称，---------------------------主要查找头部的占位符
							 */
							int middleMeunNumStr2 = ((maxLength - getBytesLength(menuSplits[0]))
									+ menuNumTxtMiddle + (getBytesLength(menuNumTxt) / 2)) - 1;
							for (int i = 0; i < middleMeunNumStr2; i++) {
								sb.append(" ");
							}
							sb.append(menuSplits[1]);
							/**
							 * 第二次对齐开始，----------------------------------利用第一次的右
							 * 侧数量进行头部空格的处理。并且对带打印的单价数据按照姐数量的头部进行打印，算出其多余的空格，进行布置空格
							 */
							int middlePrice2 = ((menuNumTxtMiddle + 1) - getBytesLength(menuSplits[1])) + (getBytesLength(menuNumTxt) / 2) + menuPriceTxtMiddle;
							for (int i = 0; i < middlePrice2; i++) {
								sb.append(" ");
							}
							sb.append(menuSplits[2] + "\n");
						}
					} else {
						// 非菜品行：重复该字符串铺满一行
						int mod = lineByteSize
								/ getBytesLength(enumStr)
								- getBytesLength("\n");
						for (int i = 0; i < mod; i++) {
							sb.append(enumStr);
						}
						sb.append("\n");
					}
				}
			}
			return sb.toString();
		}

		/**
		 * 热敏 菜单头部的显示
		 */
		 public String printMenuTitle(){
			StringBuffer cc= new StringBuffer();
			String menuNameTxt = "菜名";
			String menuNumTxt = "数量";
			String menuPriceTxt = "单价" ;
			//菜名的头
			cc.append(setSpace(nameLength,menuNameTxt));
			cc.append(setSpace(numLength,menuNumTxt));
			cc.append(setFrontSpace(priceLength,menuPriceTxt));
			cc.append("\n");
			return cc.toString();
		 }
		 /**
		  * 按菜名、数量、单价生成一行，菜名过长时多出的部分另起一行
		  */
		 public String printMenuMsgLine(String leftName,String middleName,String rightName){
			StringBuffer  result = new StringBuffer();
			int remin=0;
			int valueNum=0;
			valueNum= getBytesLength(leftName);
			 if(valueNum> nameLength){
				 // Example: a name of 13 Chinese characters is 26 bytes, so remin = (26 - 21 + 4)
				 // / 2 = 4; the first 9 characters stay and the last 4 move to the next line.
				 remin=(valueNum-nameLength+4)/2;
				 result.append(setSpace(nameLength,leftName.substring(0,leftName.length()-remin)));

			 }else{
				 result.append(setSpace(nameLength,leftName));
			 }
			 // The leading space sets the count one byte in from its column edge.
			 result.append(setSpace(numLength," "+middleName));
			 result.append(setFrontSpace(priceLength,rightName));
			 result.append("\n");
			 if(remin>0){
				 result.append(leftName.substring(leftName.length()-remin,leftName.length()));
				 result.append("\n");
			 }
			return result.toString();
		 }
		    private StringBuffer setSpace(int lenght ,String valueName){
		    	int valueNum= getBytesLength(valueName);
	            StringBuffer result = new StringBuffer();
	            result.append(valueName);
	            int inputSpaceNum = lenght - valueNum;
	            // The loop runs one more time than the width gap: setSpace(21, "菜名") gives 4 bytes
	            // plus 18 spaces. A text that is already too wide gets no padding.
	            for(int i = 0 ; i <= inputSpaceNum;i++){
	                    result.append(" ");
	            }
	            return result;
	        }
		    private StringBuffer setFrontSpace(int lenght ,String valueName){
		    	int valueNum= getBytesLength(valueName);
	            StringBuffer result = new StringBuffer();
	            int inputSpaceNum = lenght - valueNum;
	            // Starting at 1 adds one space fewer than the gap: setFrontSpace(6, "单价") gives
	            // one space and then the 4-byte label.
	            for(int i = 1 ; i < inputSpaceNum;i++){
	                    result.append(" ");
	            }
	            result.append(valueName);
	            return result;
	        }
		/**
		 * 获得最长的对齐业务封装
		 */
		private static int getMaxLength(Object[] strs) {
			int maxTxtLength = 0;
			// An empty array returns 0, and each element is measured through toString.
			for (Object str : strs) {
				int menuNameLen = getBytesLength(str.toString());
				if (menuNameLen > maxTxtLength) {
					maxTxtLength = menuNameLen;
				}
			}
			return maxTxtLength;
		}

		/**
		 * 获取字节长度
		 */
		private static int getBytesLength(String string) {
			// A null is measured as the four bytes of "null", which is what string concatenation
			// prints for it.
			return string == null ? "null".getBytes(Charset.forName("GB2312")).length
					: string.getBytes(Charset.forName("GB2312")).length;
		}
		public String printMSG(LinkedHashMap<String, String> leftMsgMap) {
			sb.delete(0, sb.length());
			/**
			 * 输出左侧内容
			 */
			for (Map.Entry<String, String> leftEntry : leftMsgMap.entrySet()) {
				// Each entry becomes its own 32-byte line with a newline, built in printSmall's
				// local buffer.
				sb.append(printSmall(leftEntry.getKey(), leftEntry.getValue()));
			}
			return sb.toString();
		}
		public String printMSGBig(String leftMSG, String ringtMsg) {
			sb.delete(0, sb.length());
			String leftMsg1 = leftMSG + ":";
			String rightMsg1 = ringtMsg;
			sb.append(leftMsg1);
			int tempLength = getBytesLength(rightMsg1);
			// The gap is filled with double spaces plus one more when it is odd, so the right text
			// ends at byte 32. Example: "合计:" is 5 bytes and "100" is 3, so 24 bytes are filled by
			// 12 double spaces. A negative gap adds nothing.
			int bucha = (32 - getBytesLength(leftMsg1) - tempLength) / 2;
			int bu = (32 - getBytesLength(leftMsg1) - tempLength) % 2;
			if (bucha > 0) {
				for (int i = 0; i < bucha; i++) {
					sb.append("  ");
				}
			}
			if (bu > 0) {
				sb.append(" ");
			}
			sb.append(rightMsg1);
			return sb.toString();
		}
		public StringBuffer printSmall(String leftMSG, String ringtMsg) {
			StringBuffer result = new StringBuffer();
			String leftMsg1 = leftMSG + ":";
			String rightMsg1 = ringtMsg;
			result.append(leftMsg1);
			int tempLength = getBytesLength(rightMsg1);
			// Single spaces fill the gap only when it is positive, so text that is too long is
			// printed as it is.
			int bucha = 32 - getBytesLength(leftMsg1) - tempLength;
			if ((32 - getBytesLength(leftMsg1)) > tempLength) {
				for (int i = 0; i < bucha; i++) {
					result.append(" ");
				}
			}
			result.append(rightMsg1 + "\n");
			return result;
		}
		public String printSmallNoMaoHao(String leftMsg1, String rightMsg1) {
			sb.delete(0, sb.length());
			sb.append(leftMsg1);
			int tempLength = getBytesLength(rightMsg1);
			// Same 32-byte layout as printMSGBig, but without the colon and without a newline.
			int bucha = (32 - getBytesLength(leftMsg1) - tempLength) / 2;
			int bu = (32 - getBytesLength(leftMsg1) - tempLength) % 2;
			if (bucha > 0) {
				for (int i = 0; i < bucha; i++) {
					sb.append("  ");
				}
			}
			if (bu > 0) {
				sb.append(" ");
			}
			sb.append(rightMsg1);
			return sb.toString();
		}

	public String printDish(OrderDish dish){
		if(selloutPrint==null){
			selloutPrint=new SetOutPrintUntil();
		}

		String result= "";
		// 类型 20 为套餐，逐个打印其中的菜品
		if(dish.getOrderDishType() == 20){
			result= result+printMenuMsgLine(selloutPrint.getName(dish,false,true),dish.getAmount()+"",dish.getPrice()+"");
			List<OrderDish> ExOrderDishes =dish.getSetMealDishes();
			for(int i =0;i<ExOrderDishes.size();i++){
				result= result+printMenuMsgLine(selloutPrint.getName(ExOrderDishes.get(i),true,false),"","");
				String tag=selloutPrint.getSetMealTag(ExOrderDishes.get(i));
				// A contained dish's tag gets its own line only when it is not empty.
				if(!tag.equals("")){
					result= result+ tag+"\n";
				}
			}
		}else{
			result= result+printMenuMsgLine(selloutPrint.getName(dish,false,false),dish.getAmount()+"",dish.getPrice()+"");
			String tag=selloutPrint.getSetMealTag(dish);
			if(!tag.equals("")){
				result=result+tag+"\n";
			}
		}
		return  result;
	}

	public String getLineTitle(String title){
		sb.delete(0, sb.length());
		// Example: "结账单" is 6 bytes, so (32 - 6) / 2 = 13 spaces center it.
		for (int i = 0;i<(32- getBytesLength(title))/2; i++){
			sb.append(" ");
		}
		sb.append(title);
		sb.append("\n");
		return sb.toString();
	}

	public String printDish(RA_OrderInfoDish dish){
		String result= "";
		if(selloutPrint==null){
			selloutPrint=new SetOutPrintUntil();
		}

		// Works like the OrderDish overload, but the amount is formatted through DoubleAdd.getmun
		// first.
		if(dish.isIsSetMeal()){
			result= result+printMenuMsgLine(selloutPrint.getName(dish,false,true), DoubleAdd.getmun(Double.valueOf(dish.getAmount()))+"",dish.getPrice()+"");
			List<RA_OrderInfoDish> ExOrderDishes =dish.getExperienceOrderSetMeats();
			for(int i =0;i<ExOrderDishes.size();i++){
				result= result+printMenuMsgLine(selloutPrint.getName(ExOrderDishes.get(i),true,false),"","");
				String tag=selloutPrint.getSetMealTag(ExOrderDishes.get(i));
				if(!tag.equals("")){
					result= result+ tag+"\n";
				}
			}
		}else{
			result= result+printMenuMsgLine(selloutPrint.getName(dish,false,false), DoubleAdd.getmun(Double.valueOf(dish.getAmount()))+"",dish.getPrice()+"");
			String tag=selloutPrint.getSetMealTag(dish);
			if(!tag.equals("")){
				result=result+tag+"\n";
			}
		}
		return  result;
	}

	/**
	 * Balance columns in bytes: name 10, count 5 and money 16, right-aligned by setFrontSpace.
	 */
	private int balanceName = 10;
	private int balanceNum = 5;
	private int balanceMoney = 16;
	private String printBalance(String leftName,String middleName,String rightName){
		StringBuffer  result = new StringBuffer();
		int remin=0;
		int valueNum=0;
		valueNum= getBytesLength(leftName);
		// A name wider than 10 bytes keeps its first 5 characters on the row and puts the rest on
		// the next line.
		if(valueNum> balanceName){
			// 名称过长时只保留前 5 个字符，其余另起一行
			remin=leftName.length()-5;
			result.append(setSpace(balanceName,leftName.substring(0,5)));

		}else{
			result.append(setSpace(balanceName,leftName));
		}
		result.append(setFrontSpace(balanceNum,middleName));
		result.append(setFrontSpace(balanceMoney,rightName));
		result.append("\n");
		if(remin>0){
			result.append(leftName.substring(5,leftName.length()));
			result.append("\n");
		}
		return result.toString();
	}

	public String printBalnce(List<BalanceModel> list){
		String result= "";
		if(selloutPrint==null){
			selloutPrint=new SetOutPrintUntil();
		}

		for(int i=0;i<list.size();i++){
			BalanceModel b =list.get(i);
			BigDecimal price = b.getAmount();
			String printShow = price+"元";
			// A quantity of 0 leaves the count column blank; otherwise the count is shown with
			// "笔". The amount is shown with "元".
			result= result+printBalance(b.getName(), b.getQuantity()==0 ? "":b.getQuantity()+"笔",printShow);
		}
		return  result;
	}

}
