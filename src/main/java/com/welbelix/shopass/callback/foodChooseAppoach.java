/*
 * Hooks choose and unChoose, each given a ShowDishTagDTO.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.ShowDishTagDTO;

public interface foodChooseAppoach {

	public void choose(ShowDishTagDTO model);
	public void unChoose(ShowDishTagDTO model);
}
