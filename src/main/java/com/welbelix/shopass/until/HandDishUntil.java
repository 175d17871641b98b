/*
 * Helpers for a hang-dish screen that work on two parallel lists: TableMsg display rows and
 * RA_OrderInfoDish order lines. Each row is linked to an order line by its getPos index into the
 * order list. Selection flags live on the rows, while amounts and weights are changed on both
 * lists. underHanderDish gathers the selected rows into a HangUnderModel that carries the order
 * ID, the step ID and one ConfirmDishDTO per selected order line.
 */
package com.welbelix.shopass.until;

import com.welbelix.shopass.model.ConfirmDishDTO;
import com.welbelix.shopass.model.HangUnderModel;
import com.welbelix.shopass.model.RA_OrderInfoDish;
import com.welbelix.shopass.model.TableMsg;

import java.util.ArrayList;
import java.util.List;

public class HandDishUntil {
	/**
	 * Sets every row's selection. When deselecting, it resets row amounts to their max and order
	 * lines to their hang max, by weight for weighed dishes and by amount otherwise. A null row
	 * list does nothing.
	 */
	public void selectAll(List<RA_OrderInfoDish> detail,
			List<TableMsg> listTemp, boolean isSelect) {
		if (listTemp != null) {

			for (int i = 0; i < listTemp.size(); i++) {
				listTemp.get(i).setBuffetSelect(isSelect);
				if (!isSelect)
					listTemp.get(i).setAmount(listTemp.get(i).getMaxAmount());
			}
			if (!isSelect) {
				for (int j = 0; j < detail.size(); j++) {
					RA_OrderInfoDish mDtail = detail.get(j);
					if (mDtail.isIsWeight()) {
						mDtail.setWeight(mDtail.getHangDishesMaxAmount());
					} else {
						detail.get(j).setAmount(
								mDtail.getHangDishesMaxAmount());
					}
				}
			}
		}
	}

	public void setIsAllSelect(List<TableMsg> mlist) {
		boolean isAllSelect = true;
		for (int i = 0; i < mlist.size(); i++) {
			TableMsg table = mlist.get(i);
			// Only item types 20 and 21 count as checkable rows; a single unselected one makes the
			// flag false.
			if (table.getItemType() == 20 || table.getItemType() == 21) {
				if (!table.isBuffetSelect()) {
					isAllSelect = false;
					break;
				}
			}
		}
		// The result is written only to index 1 and only if that row has type 23, so the list
		// needs at least two elements.
		if (mlist.get(1).getItemType() == 23)
			mlist.get(1).setBuffetSelect(isAllSelect);
	}

	/**
	 * Amount never drops below 1: at exactly 1 it returns false and leaves the amount unchanged;
	 * at 3 it becomes 2 and returns true.
	 */
	public boolean minOrder(RA_OrderInfoDish model) {
		double acount = model.getAmount();
		if (acount == 1) {
			return false;
		} else {
			model.setAmount(model.getAmount() - 1);
			return true;
		}

	}

	/**
	 * Caps at the hang max: with max 3, an amount of 3 gives 4 > 3 and returns false, while an
	 * amount of 2 becomes 3 and returns true.
	 */
	public boolean addOrder(RA_OrderInfoDish model) {
		double maxCount = model.getHangDishesMaxAmount();
		double acount = model.getAmount();
		if (acount + 1 > maxCount) {
			return false;
		} else {
			model.setAmount(acount + 1);
			return true;
		}

	}

	/**
	 * The row's pos picks the order line to update, and the row mirrors the new weight as its
	 * amount.
	 */
	public void modifyWeight(List<RA_OrderInfoDish> detail, TableMsg maxAmount,
			double weight) {
		detail.get(maxAmount.getPos()).setWeight(weight);
		maxAmount.setAmount(weight);
	}

	public boolean isSelectHandDish(List<TableMsg> list) {
		boolean flag = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isBuffetSelect()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * For each order index i, the first selected row whose pos equals i supplies the amount and
	 * the order line supplies the ID. Output follows listOrder order, with each order line
	 * appearing at most once.
	 */
	public HangUnderModel underHanderDish(List<TableMsg> list,
			List<RA_OrderInfoDish> listOrder, String id, String orderId) {
		HangUnderModel mHangUnderModel = new HangUnderModel();
		List<ConfirmDishDTO> mlist = new ArrayList<ConfirmDishDTO>();
		mHangUnderModel.setOrderId(orderId);
		mHangUnderModel.setHangDishes(mlist);
		mHangUnderModel.setMiorderStepId(id);
		for (int i = 0; i < listOrder.size(); i++) {
			for (int j = 0; j < list.size(); j++) {
				if (i == list.get(j).getPos()
						&& list.get(j).isBuffetSelect()) {
					ConfirmDishDTO hdd = new ConfirmDishDTO();
					hdd.setAmount(list.get(j).getAmount());
					hdd.setID(listOrder.get(i).getOrderDishID());
					mlist.add(hdd);
					break;
				}

			}
		}

		return mHangUnderModel;

	}
}
