package com.mintegral.msdk.out;

/**
 * Stand-in for the Mintegral ad SDK: a frame of native ads (the stand-in loads none).
 */
public class Frame {
}
