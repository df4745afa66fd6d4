package com.meltavel.sc.manager;

/**
 * Class whose monitor the managers' singletons (SettingManager) synchronise on while they are
 * created.
 */
public final class ThreadPool {

    private ThreadPool() {
    }
}
