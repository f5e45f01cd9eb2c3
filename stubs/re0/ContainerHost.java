/* Stand-in for the address SDK's info-gathering host contract (no registry serves it); its containers only keep it. */
package re0;

public interface ContainerHost {
    interface HostActivity {
    }
}
