/*
 * Maps non-empty names to Callback objects so that a callback can be fired by name or all
 * together. register replaces any callback already stored under that name, and invoke fires one
 * callback without removing it. invokeAll fires every stored callback and then empties the map, so
 * it acts as a one-time drain. Nothing here is synchronized except the creation of the single
 * instance.
 */
package com.zaldalin.jm.config2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 *
 * Function: Callback registry
 *
 */
public class CallbackRegistry {

    private static CallbackRegistry instance;

    private final Map<String,Callback> callbacks = new HashMap<>();

    private CallbackRegistry(){
    }

    public static CallbackRegistry getInstance(){
        if(instance==null){
            synchronized (CallbackRegistry.class){
                if(instance==null){
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }

    public CallbackRegistry register(String name,Callback callback){
        if(!TextUtils.isEmpty(name)){
            // The put runs only when the name is new or the stored callback is a different object;
            // registering the same object again changes nothing. register returns this so that
            // calls can be chained.
            if((!callbacks.containsKey(name)) || (callbacks.get(name)!=callback)){
                callbacks.put(name,callback);
            }
        }
        return this;
    }

    public void unregister(String name){
        if(!TextUtils.isEmpty(name)){
            if(callbacks.containsKey(name)){
                callbacks.remove(name);
            }
        }
    }

    public void invoke(String name){
        if(!TextUtils.isEmpty(name)){
            Callback callback = callbacks.get(name);
            if(callback!=null){
                callback.onAttached();
            }
        }
    }

    public void invokeAll(){
        if(callbacks.size()>0){
            Set<String> keys = callbacks.keySet();
            for(String key : keys){
                Callback callback = callbacks.get(key);
                if(callback!=null){
                    callback.onAttached();
                }
            }
            callbacks.clear();
        }
    }

    public interface Callback {
        void onAttached();
    }
}
