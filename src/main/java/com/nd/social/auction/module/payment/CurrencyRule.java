package com.nd.social.auction.module.payment;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.auction.module.payment.entity.Currency;
import com.nd.social.auction.module.payment.entity.CurrencyMoney;

import java.math.BigDecimal;

/**
 * <p>货币规则工具类</p>
 */
public class CurrencyRule {

	/**
	 * <p>构建货币金额信息</p>
	 * @param money
	 * @param currency
	 * @param isNumberOrString 是否是数字或字符串
	 * @return 货币金额信息
	 */
	public static CurrencyMoney getMoney(String money, Currency currency, boolean isNumberOrString){
		CurrencyMoney currencyMoney = new CurrencyMoney();
		currencyMoney.setMoney(money);
		// currency must be non-null because its code is read here.
		currencyMoney.setRealMoney(getRealMoney(money, currency.getCode(), isNumberOrString));
		currencyMoney.setCurrency(currency);
		
		return currencyMoney;
	}
	
	/**
	 * <p>根据类型获取实际显示的金额信息</p>
	 * @param money 金额信息
	 * @param type 货币类型编码
	 * @param isNumberOrString 是否是数字或字符串
	 * @return 实际显示的金额信息
	 */
	private static String getRealMoney(String money, String type, boolean isNumberOrString){
		// type and isNumberOrString are ignored, so the real money equals the input string.
		return getMoneyByDataType(money, type);
	}
	
	/**
	 * <p>根据货币类型格式化金额数（目前原样返回）</p>
	 * @param money 金额
	 * @param type 类型编码
	 * @return 格式化后金额
	 */
	private static String getMoneyByDataType(String money, String type){
		return money;
	}
	
	/**
	 * <p>只是比较两个字符串数值是否相等</p>
	 * @param money1 字符串数字1
	 * @param money2 字符串数字2
	 * @return 转换为数字后是否相等
	 */
	public static boolean isEqualTo(String money1, String money2){
		boolean isEquals = false;
		try {
			// Values compare as doubles, so "0.10" equals "0.1". Null or unparsable input makes
			// all three comparisons return false, so false does not imply the opposite relation.
			double n1 = Double.parseDouble(money1);
			double n2 = Double.parseDouble(money2);
			if(n1 == n2){
				isEquals = true;
			}
		} catch (Exception e) {
		}
		return isEquals;
	}
	
	/**
	 * <p>只是比较两个字符串数值哪个小</p>
	 * @param money1 字符串数字1
	 * @param money2 字符串数字2
	 * @return 返回两个比较第一个是否小于第二个
	 */
	public static boolean isLessThan(String money1, String money2){
		boolean islessThan = false;
		try {
			double n1 = Double.parseDouble(money1);
			double n2 = Double.parseDouble(money2);
			if(n1 < n2){
				islessThan = true;
			}
		} catch (Exception e) {
		}
		return islessThan;
	}
	
	/**
	 * <p>比较两个字符串数字</p>
	 * @param money1
	 * @param money2
	 * @return 如果第1个大于第2个返回true，否则返回false
	 */
	public static boolean isGraterThan(String money1, String money2){
		boolean isGaterThan = false;
		try {
			double n1 = Double.parseDouble(money1);
			double n2 = Double.parseDouble(money2);
			if(n1 > n2){
				isGaterThan = true;
			}
		} catch (Exception e) {
		}
		return isGaterThan;
	}
	
	/**
	 * <p>判断是否是整形数据</p>
	 * @param bd
	 * @return
	 */
	public static boolean isIntegerValue(BigDecimal bd) {
		// Examples: 0.00 is true through signum, 1E+2 has scale -2 and is true, 5.00 strips to 5
		// and is true, 0.50 is false.
		return bd.signum() == 0 || bd.scale() <= 0 || bd.stripTrailingZeros().scale() <= 0;
	}
	
	
	public CurrencyRule(){
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
