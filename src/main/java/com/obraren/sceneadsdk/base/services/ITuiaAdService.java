package com.obraren.sceneadsdk.base.services;

/**
 * The optional Tuia ad module.
 */
public interface ITuiaAdService {

    Object generateTuiaFoxAdSource();
}
