/*
 * String-keyed bitmap cache that holds each bitmap through a SoftReference, so the GC can reclaim
 * it under memory pressure. The clear methods recycle bitmaps before dropping them, so a bitmap
 * returned by get must not be drawn after clearing.
 */
package com.welbelix.shopass.until;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class MemoryCache {
	 
    /**
     * WeakHashMap holds keys weakly, so an entry can vanish once nothing else references its key
     * string.
     */
    private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new WeakHashMap<String, SoftReference<Bitmap>>());
    public synchronized Bitmap get(String id){
    	Bitmap bitmap=null;
        // Returns null both for unknown ids and for entries whose bitmap has been reclaimed.
        if(!cache.containsKey(id))
            return null;
        SoftReference<Bitmap> ref = cache.get(id);
        if(ref!=null)
        {
            bitmap=ref.get();
        }else
        {
        	bitmap=null;
        }	
        return bitmap;
    }
    public synchronized void put(String id, Bitmap bitmap){
        cache.put(id, new SoftReference<Bitmap>(bitmap));
    }
    public synchronized void clear() {
        Iterator<Map.Entry<String, SoftReference<Bitmap>>> i=cache.entrySet().iterator();
        while (i.hasNext())
        {
            java.util.Map.Entry<String, SoftReference<Bitmap>> en = i.next();
            SoftReference<Bitmap> softReference = en.getValue();
            this.clearSoftReference(softReference);
        }
        cache.clear();
    }
    
    /**
     * Recycles and removes one entry; an unknown url changes nothing.
     */
    public synchronized void clear(String url){
		this.clearSoftReference(cache.get(url));
		cache.remove(url);
	}
	
	public void clearSoftReference(SoftReference<Bitmap> softReference){
		if (softReference != null) {
			this.clear(softReference.get());
			softReference.clear();
		}
	}
	
	private void clear(Bitmap bitmap){
		if(bitmap!=null && !bitmap.isRecycled())
		{
			bitmap.recycle();
		}
	}
}
