/*
 * Index that looks up the subscriber info for a given subscriber class.
 */
package unnamed;

public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
