package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's JavaScript bridge (the game script is not part of this code):
 * prints each line the game would evaluate.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        System.out.println("game <- " + value);
        return 0;
    }
}
