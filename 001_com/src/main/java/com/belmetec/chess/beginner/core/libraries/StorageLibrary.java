/*
 * Serves stored tasks from several Storage keys. Each call shuffles the keys, picks the first key
 * that has tasks, and advances that key's own cursor through its entries, reshuffling the entries
 * whenever the cursor wraps to 0.
 */
package com.belmetec.chess.beginner.core.libraries;

import com.belmetec.chess.beginner.core.Library;
import com.belmetec.chess.beginner.core.Storage;
import com.belmetec.chess.beginner.core.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class StorageLibrary implements Library {
	private static final int TRY_COUNT = 3;
	
	private ArrayList<String> keys;
	/**
	 * Each key's cursor starts at -1, so the first fetch takes index 0 and shuffles the entries
	 * first.
	 */
	private HashMap<String, Integer> indexes;
	
	public StorageLibrary(String...keys) {		
		
		this.keys = new ArrayList<String>(Arrays.asList(keys));
		
		indexes = new HashMap<String, Integer>();
		for(String key : keys) {
			indexes.put(key, -1);
		}
	}
	
	@Override
	public Task getNewTask() {
		Collections.shuffle(keys);
		
		String key = getKey();
		if(key == null) return null;
		
		// Up to TRY_COUNT consecutive entries are tried, and null is returned if all of them are
		// null. Example: with size 3 the cursor runs 0, 1, 2, then wraps to 0 with a shuffle.
		for(int i=0; i < TRY_COUNT; ++i) {
			int idx = indexes.get(key);
			idx = idx + 1 < Storage.size(key) ? idx + 1 : 0;
			if(idx == 0) Storage.shuffle(key);
			indexes.put(key, idx);
			
			Task task = Storage.get(key, idx);
			if(task != null) return task;
		}
		
		
		return null;
	}
	
	private String getKey() {
		for(String key : keys) {
			if(Storage.size(key) == 0) continue;
			
			return key;
		}
		
		return null;
	}

}
