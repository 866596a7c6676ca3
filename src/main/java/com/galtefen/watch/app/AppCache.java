/*
 * Lazily creates one AppCache on the first self() call and returns it, without locking.
 */
package com.galtefen.watch.app;

public class AppCache {
    private static AppCache instance;
    public static AppCache self(){
        if(instance==null){
            instance=new AppCache();
        }
        return instance;
    }

}
