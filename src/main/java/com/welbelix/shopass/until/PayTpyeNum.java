package com.welbelix.shopass.until;

import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.PayMethodConfig;
import com.welbelix.shopass.model.SAJurDTO;

import java.util.List;

/**
 * Counts the online pay types (1 Alipay, 2 WeChat) the shop has configured: 0 none, 1 one of them,
 * 2 both. Other pay types and repeats are not counted.
 */
public class PayTpyeNum {

	/** Pay types of the shop (SAJurDTO.getPayMethodConfig). */
	public int getPayNum() {
		SAJurDTO dto = AppContext.getInstance().getSaJurDTO();
		return dto == null ? 0 : count(dto.getPayMethodConfig());
	}

	/** Pay types of the brand, used for stored-value cards (SAJurDTO.getBrandPayType). */
	public int getBrandPayNum() {
		SAJurDTO dto = AppContext.getInstance().getSaJurDTO();
		return dto == null ? 0 : count(dto.getBrandPayType());
	}

	private int count(List<PayMethodConfig> list) {
		boolean zhifubao = false, weixin = false;
		if (list != null) {
			for (PayMethodConfig p : list) {
				if (p.getPayType() == 1) {
					zhifubao = true;
				} else if (p.getPayType() == 2) {
					weixin = true;
				}
			}
		}
		return (zhifubao ? 1 : 0) + (weixin ? 1 : 0);
	}
}
