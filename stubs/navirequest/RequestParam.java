/* Stand-in for the navigation engine's route-request marker (no registry serves it); callers use it only as a type. */
package navirequest;

public interface RequestParam {
}
