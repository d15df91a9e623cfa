/*
 * Creates dynamic proxies for one interface. The handler forwards each proxied call, matched by
 * method name and parameter types, to a delegate object through reflection.
 */
package app.proxy;

import delegate.ProxyDelegate;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {
    public static <T> T newProxy(Class<T> contract, InvocationHandler handler) {
        // A null handler yields a null proxy rather than an exception.
        if (handler == null) {
            return null;
        }
        return contract.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{contract}, handler));
    }

    public static final class DelegatingInvocationHandler implements InvocationHandler {
        public final ProxyDelegate delegate;

        public DelegatingInvocationHandler(ProxyDelegate delegate) {
            this.delegate = delegate;
        }

        @Override // java.lang.reflect.InvocationHandler
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            ProxyDelegate target = this.delegate;
            ClassLoader classLoader = ProxyDelegate.class.getClassLoader();
            try {
                // The declaring interface is reloaded by name through the delegate's class loader,
                // so the method is resolved as that loader sees it. getDeclaredMethod only finds
                // methods declared directly on that type.
                return Class.forName(method.getDeclaringClass().getName(), true, classLoader).getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(target, args);
            } catch (InvocationTargetException e) {
                // Rethrows the delegate's own exception unwrapped, so callers see it as if thrown
                // directly.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e2) {
                // Other reflective failures, such as a missing class or method or denied access,
                // surface as an unchecked RuntimeException.
                throw new RuntimeException("Reflection failed for method " + method, e2);
            }
        }
    }
}
