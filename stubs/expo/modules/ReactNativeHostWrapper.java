package expo.modules;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Stand-in for Expo's ReactNativeHostWrapper (expo-modules-core, not served by Maven): a
 * DefaultReactNativeHost that answers as the wrapped host does. Expo's host handlers are not
 * here, as this build holds no Expo packages.
 */
public class ReactNativeHostWrapper extends DefaultReactNativeHost {
  private final ReactNativeHost host;

  public ReactNativeHostWrapper(Application application, ReactNativeHost host) {
    super(application);
    this.host = host;
  }

  /** Calls a protected method of the wrapped object, which Java allows no other way from here. */
  static Object callProtected(Object target, Class<?> declaringClass, String name) {
    try {
      Method method = declaringClass.getDeclaredMethod(name);
      method.setAccessible(true);
      return method.invoke(target);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  protected List<ReactPackage> getPackages() {
    return (List<ReactPackage>) callProtected(host, ReactNativeHost.class, "getPackages");
  }

  @Override
  protected String getJSMainModuleName() {
    return (String) callProtected(host, ReactNativeHost.class, "getJSMainModuleName");
  }

  @Override
  public boolean getUseDeveloperSupport() {
    return host.getUseDeveloperSupport();
  }

  @Override
  protected boolean isNewArchEnabled() {
    return (Boolean) callProtected(host, DefaultReactNativeHost.class, "isNewArchEnabled");
  }

  @Override
  protected Boolean isHermesEnabled() {
    return (Boolean) callProtected(host, DefaultReactNativeHost.class, "isHermesEnabled");
  }
}
