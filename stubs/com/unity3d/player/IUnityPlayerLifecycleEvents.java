/*
 * Stand-in for the Unity engine's player lifecycle callbacks (com.unity3d.player), which cannot be
 * had here. Only the members the app calls.
 */
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
