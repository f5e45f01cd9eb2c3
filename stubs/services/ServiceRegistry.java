/*
 * Stand-in for the maker's service loader (no registry serves it): finds the implementations of a
 * service interface listed under META-INF/services, through java.util.ServiceLoader.
 */
package services;

import java.util.ServiceLoader;

public class ServiceRegistry {
    public static <T> Iterable<T> load(Class<T> service) {
        return ServiceLoader.load(service, service.getClassLoader());
    }
}
