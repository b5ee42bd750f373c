/*
 * Entry points for the user interface. Each nested launcher, through the three-argument main, adds
 * -a with an architecture and -v with a version unless the caller already gave them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.AbstractUI;

public class SimpleMachine {

  /** Starts the user interface with the given arguments. */
  public final static void main(String[] args) {
    AbstractUI.main(args);
  }

  /**
   * Only an exact "-a" or "-v" token counts as given, and appended pairs go last: for Y86Seq,
   * {"file"} becomes {"file","-a","y86-seq","-v","solution"}.
   */
  final static void main(String[] args, String arch, String version) {
    List<String> argsList = new ArrayList<>(Arrays.asList(args));
    if (!argsList.contains("-a")) {
      argsList.addAll(Arrays.asList("-a", arch));
    }
    if (!argsList.contains("-v")) {
      argsList.addAll(Arrays.asList("-v", version));
    }
    main(argsList.toArray(new String[] { }));
  }

  /**
   * Each nested class is a separate launcher that fixes one architecture and version pair.
   */
  public static final class Sm213Student {
    public static void main(String[] args) {
      SimpleMachine.main(args, "sm213", "student");
    }
  }

  public static final class Sm213VmStudent {
    public static void main(String[] args) {
      SimpleMachine.main(args, "sm213-vm", "student");
    }
  }

  public static final class Y86Pipe {
    public static void main(String[] args) {
      SimpleMachine.main(args, "y86-pipe", "solution");
    }
  }

  public static final class Y86PipeMinus {
    public static void main(String[] args) {
      SimpleMachine.main(args, "y86-pipe-minus", "solution");
    }
  }

  public static final class Y86PipeMinusStudent {
    public static void main(String[] args) {
      SimpleMachine.main(args, "y86-pipe-minus", "student");
    }
  }

  public static final class Y86PipeStudent {
    public static void main(String[] args) {
      SimpleMachine.main(args, "y86-pipe", "student");
    }
  }

  public static final class Y86PipeSuper {
    public static void main(String[] args) {
      SimpleMachine.main(args, "y86-pipesuper", "solution");
    }
  }

  public static final class Y86Seq {
    public static void main(String[] args) {
      SimpleMachine.main(args, "y86-seq", "solution");
    }
  }

  public static final class Y86SeqStudent {
    public static void main(String[] args) {
      SimpleMachine.main(args, "y86-seq", "student");
    }
  }
}
