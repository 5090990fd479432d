/*
 * Stand-in for com.wyj.common.dataparse.BaseJsonBeanDeserializer (the maker's own common library,
 * not served): reads the envelope {code, message, data} and turns data into the given class, or,
 * when data is an array, into a list of it.
 */
package com.wyj.common.dataparse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.wyj.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BaseJsonBeanDeserializer implements JsonDeserializer<BaseJsonBean> {
    private final Class<?> dataClass;

    public BaseJsonBeanDeserializer(Class<?> dataClass) {
        this.dataClass = dataClass;
    }

    @SuppressWarnings("unchecked")
    @Override
    public BaseJsonBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        BaseJsonBean bean = new BaseJsonBean();
        bean.setCode(string(object.get("code")));
        bean.setMessage(string(object.get("message")));
        JsonElement data = object.get("data");
        if (data != null && data.isJsonArray()) {
            ArrayList list = new ArrayList();
            for (JsonElement element : data.getAsJsonArray()) {
                list.add(context.deserialize(element, dataClass));
            }
            bean.setDataList(list);
        } else if (data != null && data.isJsonObject()) {
            bean.setData(context.deserialize(data, dataClass));
        }
        return bean;
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
