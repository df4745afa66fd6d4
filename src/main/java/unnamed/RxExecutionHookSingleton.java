package unnamed;

import rx.plugins.RxJavaObservableExecutionHook;

/**
 * Single shared instance of RxJava's observable execution hook with no overrides, so every hook
 * keeps its base behaviour.
 */
public final class RxExecutionHookSingleton
  extends RxJavaObservableExecutionHook
{
  public static final RxExecutionHookSingleton INSTANCE = new RxExecutionHookSingleton();
  
  public static RxJavaObservableExecutionHook getInstance()
  {
    return INSTANCE;
  }
}
