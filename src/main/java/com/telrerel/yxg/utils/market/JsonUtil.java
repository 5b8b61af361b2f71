/*
 * Converts between Gson-mapped objects and JSON text, using the shared Gson instance from GsonUtil
 * for every Gson conversion. Besides the single-object and list conversions, two toJsonToBeanList
 * overloads accept a table-shaped 2D array, one for org.json and one for Gson, whose first row
 * names the fields. They rebuild each later row as an object with string values and hand the
 * resulting JSON to jsonToBeanList for typed decoding.
 */
package com.telrerel.yxg.utils.market;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.telrerel.lib_network.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {

	public static String beanToJson(Object obj) {
		return GsonUtil.getGson().toJson(obj);
	}

	/**
	 * 对象数组转json数组
	 * @param arr 对象数组
	 * @return json字符串
	 */
	public static String bean2JsonArray(List<?> arr) {
		// Null or empty input gives "[]"; otherwise each element is serialised on its own and
		// joined with commas, so two beans give "[{...},{...}]".
		if (arr == null || arr.size() == 0) {
			return "[]";
		}

		int size = arr.size();
		StringBuilder builder = new StringBuilder("[");
		for (int i = 0; i < size; i++) {
			builder.append(beanToJson(arr.get(i)));
			if (i != size - 1) {
				builder.append(",");
			}
		}
		builder.append("]");

		return builder.toString();
	}

	public static <T> T jsonToBean(String jsonResult, Class<T> bean) {
		return GsonUtil.getGson().fromJson(jsonResult, bean);
	}
	/**
	 * type must be the full list type, such as a TypeToken for List<Foo>, because a plain class
	 * does not tell Gson the element type.
	 */
	public static <T> List<T> jsonToBeanList(String jsonResult, Type type) {
		return GsonUtil.getGson().fromJson(jsonResult, type);
	}

	/**
	 * json数组转实体集合
	 * @param jArr json数组
	 * @param tClass 实体
	 * @return 实体集合
	 */
	public static <T> List<T> jsonToBeanList(JsonArray jArr, Class<T> tClass) {
		// Null input gives an empty list; every element must be a JSON object, because
		// getAsJsonObject throws on any other element type.
		if (jArr == null) {
			return new ArrayList<>(0);
		}

		int size = jArr.size();
		List<T> res = new ArrayList<>(size);
		String jRes;
		for (int i = 0; i < size; i++) {
			jRes = jArr.get(i).getAsJsonObject().toString();
			res.add(jsonToBean(jRes, tClass));
		}

		return res;
	}

	/**
	 * "data" is a 2D array whose first row holds field names and whose later rows hold values.
	 * Each later row becomes one object, with every value stored as a string.
	 * @param type 目标集合类型
	 */
	public static <T> List<T> toJsonToBeanList(JSONObject jsonObject, Type type) {
		JSONArray data = jsonObject.optJSONArray("data");
		List<T> transLine = new ArrayList<T>();
		JSONObject item;
		if (data != null && data.length() > 0) {
			JSONArray ddd = new JSONArray();
				// The loop stops one short of data.length() because row 0 is the header, so output
				// object i takes its values from row i+1; a table of 3 rows gives 2 objects.
				for (int i = 0; i < data.length()- 1; i++) {
					item= new JSONObject();
					for (int j = 0; j < data.optJSONArray(i).length(); j++) {
						// Both the name and the value are read with optString, so a missing cell
						// becomes an empty string rather than an error, and a repeated field name
						// keeps the later value.
						String fieldName = data.optJSONArray(0).optString(j);
						String fieldValue = data.optJSONArray(i+1).optString(j);
						try {
							item.put(fieldName,fieldValue);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					ddd.put(item);
				}
			transLine = jsonToBeanList(ddd.toString(), type);
		}
		return transLine;
	}
	/**
	 * 替换数据结构体类从json串 转换
	 * @param jsonObject 首行为字段名、其余行为数据的json二维数组
	 * @param type 目标集合类型
	 * @return 实体集合
	 */
	public static <T> List<T> toJsonToBeanList(JsonArray jsonObject, Type type) {
		List<T> transLine=new ArrayList<T>();
		if (jsonObject!=null && jsonObject.size()>0){

			JsonArray axes =new JsonArray();
			// This uses the same header-plus-rows layout as the org.json overload: row 0 supplies
			// the field names and each later row becomes one object, with JSON null cells turned
			// into empty names or values.
			for(int i=0;i<jsonObject.size()-1;i++){
				JsonObject axesArraysJSONObject = new JsonObject();
				JsonArray fieldName = jsonObject.get(0).getAsJsonArray();
				JsonArray item = jsonObject.get(i+1).getAsJsonArray();
				for(int j=0;j<jsonObject.get(i).getAsJsonArray().size();j++){
					String tempFieldName="";
					if (!(fieldName.get(j) instanceof JsonNull)){
						tempFieldName=fieldName.get(j).getAsString();
					}
					String fieldValue="";
					if (!(item.get(j) instanceof JsonNull)){
						fieldValue=item.get(j).getAsString();
					}
					try {
						axesArraysJSONObject.addProperty(tempFieldName,fieldValue);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				axes.add(axesArraysJSONObject);
			}
			// The rebuilt objects are serialised once so that Gson decodes them into the requested
			// list type in a single pass; a null or empty array returns a new empty list.
			transLine = jsonToBeanList(axes.toString(), type);
		}

		return transLine;
	}
}
