/*
 * Wraps one SharedPreferences file named "hobbees" in typed getters and setters behind a lazily
 * created singleton. The preferences live in a static field that only init fills, so init must run
 * before any getter or setter.
 */
package com.renvarix.edu.mobile.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SystemParams {
	
	private static SystemParams instance;
	
 	/**
 	 * Static and set only by init; until then every getter and setter throws a
 	 * NullPointerException.
 	 */
 	private static SharedPreferences sharedPrederences;
	
 	private SystemParams(){
 		
 	}
 	
 	/**
 	 * Independent of getInstance, so it may run before or after it; calling it again simply
 	 * replaces the preferences reference.
 	 */
 	public static void init(Context context){
 		sharedPrederences = context.getSharedPreferences("hobbees", Context.MODE_PRIVATE);
 	}
 	
 	/**
 	 * Creates the single instance under a class lock on first call; the instance holds no state,
 	 * as all data goes through the static preferences.
 	 */
 	public static SystemParams getInstance(){
 		
 		if(instance == null){
 			synchronized(SystemParams.class){
 				if(instance == null){
 					instance = new SystemParams();
 				}
 			}
 		}
 		
 		return instance;
 	}
 	
 	/**
 	 * Returns 0 when the key is missing.
 	 */
 	public int getInt(final String key){
 		return sharedPrederences.getInt(key, 0);
 	}
 	
 	public int getInt(final String key,int defValue){
 		return sharedPrederences.getInt(key, defValue);
 	}
 	
 	public float getFloat(final String key){
 		return sharedPrederences.getFloat(key, 0);
 	}
 	
 	public float getFloat(final String key,float defValue){
 		return sharedPrederences.getFloat(key, defValue);
 	}
 	
 	public long getLong(final String key){
 		return sharedPrederences.getLong(key, 0L);
 	}
 	
 	public long getLong(final String key,long defValue){
 		return sharedPrederences.getLong(key, defValue);
 	}
 	
 	/**
 	 * Returns null when the key is missing, so callers must handle null.
 	 */
 	public String getString(final String key){
 		return sharedPrederences.getString(key, null);
 	}
 	
 	public String getString(final String key,String defValue){
 		return sharedPrederences.getString(key, defValue);
 	}
 	
 	public boolean getBoolean(final String key){
 		return sharedPrederences.getBoolean(key, false);
 	}
 	
 	public boolean getBoolean(final String key,boolean defValue){
 		return sharedPrederences.getBoolean(key, defValue);
 	}
 	
 	
 	/**
 	 * commit writes synchronously on the calling thread; its boolean result is ignored, so a
 	 * failed write goes unnoticed.
 	 */
 	public void setInt(final String key,int value){
 		SharedPreferences.Editor editor = sharedPrederences.edit();
 		editor.putInt(key, value);
 		editor.commit();
 	}
 	
 	public void setFloat(final String key,float value){
 		SharedPreferences.Editor editor = sharedPrederences.edit();
 		editor.putFloat(key, value);
 		editor.commit();
 	}
 	
 	public void setLong(final String key,long value){
 		SharedPreferences.Editor editor = sharedPrederences.edit();
 		editor.putLong(key, value);
 		editor.commit();
 	}
 	
 	public void setString(final String key,String value){
 		SharedPreferences.Editor editor = sharedPrederences.edit();
 		editor.putString(key, value);
 		editor.commit();
 	}
 	
 	public void setBoolean(final String key, boolean value){
 		SharedPreferences.Editor editor = sharedPrederences.edit();
 		editor.putBoolean(key, value);
 		editor.commit();
 	}
 	
 	public void setSetString(final String key, Set<String> value){
 		SharedPreferences.Editor editor = sharedPrederences.edit();
 		editor.putStringSet(key, value);
 		editor.commit();
 	}
 	
	public void remove(final String key) {
		SharedPreferences.Editor editor = sharedPrederences.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Removes every key in the "hobbees" file, not just those set through this class.
	 */
	public void clear() {
		sharedPrederences.edit().clear().commit();
	}
 	
}
