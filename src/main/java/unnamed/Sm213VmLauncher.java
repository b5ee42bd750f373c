/*
 * Launches sm213-vm with the solution version unless the arguments already set them.
 */
package unnamed;

public final class Sm213VmLauncher {

    public static void main(String[] args) {
        SimpleMachine.main(args, "sm213-vm", "solution");
    }
}
