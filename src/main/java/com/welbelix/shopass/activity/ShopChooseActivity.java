/*
 * Shows a searchable list of brands and their shops so the user can pick one shop. `init` takes
 * the brand list that the caller left in the app context's shared map, flattens it into rows
 * through `ShopChooseSetList`, and hands the rows to the adapter. Typing or pressing Enter runs
 * `SearchResult`, which rebuilds `list` from a filtered copy. A tap stores the chosen `Restaurant`
 * under "choose" in the same map and returns `RESULT_OK`.
 */
package com.welbelix.shopass.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.ShopChooseAdapter;
import com.welbelix.shopass.buiniss.ShopChooseSetList;
import com.welbelix.shopass.model.Brand;
import com.welbelix.shopass.model.Restaurant;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.SoftKey;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.shopchoose_layout)
public class ShopChooseActivity extends ModelActivity implements AdapterView.OnItemClickListener,
		View.OnKeyListener {
	@Bean
	ShopChooseAdapter adapter;
	@ViewById
	EditText edtSerch;
	@ViewById
	ListView listView;
	private List<Restaurant> list;
	List<Brand> RARestAssistantList;
	private List<Brand> oranDataList, SearchRa;

	@TextChange
	void edtSerch() {
		// Filters on every text change, so clearing the field brings back the full list at once;
		// the keyboard is closed only once the field is empty.
		SearchResult(edtSerch.getText().toString());
		if (edtSerch.getText().toString().equals("")) {
			SoftKey.closeSoft(edtSerch, this);
		}
	}

	@AfterViews
	void init() {
		setTitle("门店选择");
		// The whole shared map is cleared after the read, so the caller must put the list under
		// "1" again before each launch.
		RARestAssistantList = (List<Brand>) getAppContext().hashMap.get("1");
		getAppContext().hashMap.clear();
		list = new ShopChooseSetList().SetData(RARestAssistantList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		edtSerch.setOnKeyListener(this);
		adapter.updata(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// `list` is whatever `SearchResult` last built, so the position indexes the filtered rows
		// and not the original list.
		Restaurant ra = list.get(position);
		// Rows with item type 0 do nothing on tap.
		if (ra.getItemType() != 0) {
			view.findViewById(R.id.imgPic)
					.setBackgroundResource(R.drawable.usecouponschoose);
			getAppContext().hashMap.put("choose", ra);
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			SoftKey.closeSoft(edtSerch, this);
			SearchResult(edtSerch.getText().toString());
		}
		// Returning false lets the Enter key keep its normal handling after the search.
		return false;
	}

	/**
	 * 搜索结果
	 * 
	 * @param result
	 */
	private void SearchResult(String result) {
		if (result != null && !result.equals("")) {
			Gson gson = new Gson();
			String Json = gson.toJson(RARestAssistantList);
			// The Gson round trip makes a deep copy, so the `setRestaurantList` calls below trim
			// only the copy and never `RARestAssistantList`.
			oranDataList = gson.fromJson(Json, new TypeToken<List<Brand>>() {
			}.getType());
			if (oranDataList != null) {
				List<Restaurant> raList;
				// Both sides are upper-cased, so matching ignores case.
				result = result.toUpperCase();
				if (SearchRa == null) {
					SearchRa = new ArrayList<Brand>();
				} else {
					SearchRa.clear();
				}
				for (int i = 0; i < oranDataList.size(); i++) {
					Brand ra = oranDataList.get(i);
					// A brand whose name matches keeps all its shops. Otherwise only shops whose
					// sub-name matches are kept, and a brand with none is dropped. For example,
					// "ab" keeps brand "Abc" whole and keeps just shop "Cab" of brand "X".
					if (ra.getName().toUpperCase().contains(result)) {
						SearchRa.add(ra);
					} else {
						Restaurant searchR;
						List<Restaurant> shops = ra.getRestaurantList();
						raList = null;
						for (int j = 0; j < shops.size(); j++) {
							searchR = shops.get(j);
							if (searchR.getSubName() != null
									&& searchR.getSubName().toUpperCase()
											.contains(result)) {
								if (raList == null) {
									raList = new ArrayList<Restaurant>();
								}
								raList.add(searchR);

							}
						}
						if (raList != null) {
							ra.setRestaurantList(raList);
							SearchRa.add(ra);
						}
					}
				}
				list = new ShopChooseSetList().SetData(SearchRa);
				adapter.updata(list);
			}
		} else {
			list = new ShopChooseSetList().SetData(RARestAssistantList);
			adapter.updata(list);
		}
	}
}
