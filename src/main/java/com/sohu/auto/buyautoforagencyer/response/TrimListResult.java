/*
 * Parses the first element of the RESULT array into car trims, grouping them by model year and
 * building a sorted, space-separated list of distinct engine sizes. Each trim becomes a CarBrand
 * that also carries the shared masterUrl. As trims are read, findGroupByYear returns the year
 * group to join, and groups is sorted once at the end. A JSON error stops parsing where it occurs,
 * and true is still returned.
 */
package com.sohu.auto.buyautoforagencyer.response;

import com.sohu.auto.buyautoforagencyer.model.CarBrand;
import com.sohu.auto.buyautoforagencyer.model.SortableGroup;
import com.sohu.auto.core.network.JsonResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车款列表解析结果，按年款分组，并汇总排量
 */
public final class TrimListResult extends JsonResponse {

	/**
	 * Distinct engine sizes joined by single spaces, e.g. "1.6 2.0". It stays "" when no trims are
	 * parsed.
	 */
	public String engineSizes = "";
	/**
	 * Null until a non-empty trims array has been read.
	 */
	public ArrayList<SortableGroup> groups;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sohu.auto.common.net.JsonResponse#parseJson(org.json.JSONObject)
	 */
	@Override
	protected boolean parseJson(final JSONObject data) {
		try {
			final JSONObject result = data.getJSONArray("RESULT")
					.getJSONObject(0);
			final String masterUrl = result.getString("masterUrl");
			final JSONArray modelArray = result.getJSONArray("trims");
			if (modelArray != null && modelArray.length() > 0) {
				groups = new ArrayList<SortableGroup>();
				String engineSizeList = "";
				for (int i = 0, length = modelArray.length(); i < length; i++) {
					final JSONObject object = modelArray.getJSONObject(i);
					final CarBrand model = new CarBrand();
					model.id = object.getString("id");
					model.priceCon = object.getString("priceCon");
					model.nameCn = object.getString("nameCn");
					model.modelYear = object.getString("modelYear");
					model.priceRef = object.getString("priceRef") + "万";
					model.engineSize = object.getString("engineSize");
					// Wrapping both sides in commas matches whole entries only. With the list
					// "1.6,2.0,", the check for 1.6 searches ",1.6,2.0," for ",1.6," and skips the
					// duplicate, while "1.6T" would not match.
					if (!("," + engineSizeList).contains("," + model.engineSize + ",")) {
						engineSizeList += model.engineSize + ",";
					}
					model.transSpeed = object.getString("transSpeed");
					model.transMinType = object.getString("transMinType");
					model.masterUrl = masterUrl;

					final SortableGroup sameYearTrims = findGroupByYear(model.modelYear);
					if (sameYearTrims != null) {
						sameYearTrims.groups.add(model);
					} else {
						final SortableGroup newSameYearTrims = new SortableGroup();
						newSameYearTrims.sortKey = model.modelYear;
						newSameYearTrims.groups.add(model);
						groups.add(newSameYearTrims);
					}
				}
				// Drops the trailing comma before splitting. The list cannot be empty here because
				// the loop added at least one entry. Sorting compares strings, not numbers.
				final String[] sizes = engineSizeList.substring(0,
						engineSizeList.length() - 1).split(",");
				Arrays.sort(sizes);
				for (final String size : sizes) {
					engineSizes += size + " ";
				}
				// Removes the trailing space left by the join loop.
				engineSizes = engineSizes.substring(0, engineSizes.length() - 1);
				Collections.sort(groups);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Linear scan for an exact sortKey match. It returns null when groups is null or no group has
	 * that year.
	 */
	private SortableGroup findGroupByYear(final String year) {
		if (groups != null) {
			for (final SortableGroup sameYearTrims : groups) {
				if (sameYearTrims.sortKey.equals(year)) {
					return sameYearTrims;
				}
			}
		}
		return null;
	}

}
