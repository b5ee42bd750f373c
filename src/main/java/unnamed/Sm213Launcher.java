/*
 * Launches sm213 with the solution version unless the arguments already set them.
 */
package unnamed;

public final class Sm213Launcher {

    public static void main(String[] args) {
        SimpleMachine.main(args, "sm213", "solution");
    }
}
