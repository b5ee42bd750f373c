/*
 * Builds typed input and output views of a holder's ports by reflection. A subclass declares its
 * ports as fields and names its In and Out classes as type arguments. The view constructor, which
 * takes the subclass, calls setInputIndices or setOutputIndices. buildInputPorts or
 * buildOutputPorts then copies inputView or outputView of the field at each listed index into the
 * view's fields in declaration order. Reflection failures become AssertionError.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

/** Base class with generic facilities for managing input and output port
  * lists.
  */
class PortHolder<InputPorts,OutputPorts> extends PortBase {
  static final int INPUT_INDEX = 0;
  static final int OUTPUT_INDEX = 1;
  
  final Stage owner;
  /**
   * Holds only the runtime class's own declared fields, so indices count from the subclass's first
   * field, and inherited fields such as owner here are excluded.
   */
  Field[] portFields = getClass().getDeclaredFields();

  Class<InputPorts> inputPortsClass() {
    // Needs the runtime class to extend a parameterised type directly: for FetchReg the superclass
    // is StageBase<FetchRegIn,FetchRegOut>, so index 0 gives FetchRegIn.
    ParameterizedType sc =
        (ParameterizedType)getClass().getGenericSuperclass();
    return (Class<InputPorts>)sc.getActualTypeArguments()[INPUT_INDEX];
  }
  Class<OutputPorts> outputPortsClass() {
    ParameterizedType sc =
        (ParameterizedType)getClass().getGenericSuperclass();
    return (Class<OutputPorts>)sc.getActualTypeArguments()[OUTPUT_INDEX];
  }

  protected InputPorts buildInputPorts() {
    try {
      Class<InputPorts> inputPortsClass = inputPortsClass();
      // The view class needs a public constructor taking exactly the runtime class, as
      // FetchRegIn(FetchReg) does; that constructor sets inputIndices, so the loop can only run
      // after construction.
      InputPorts inputPorts =
        inputPortsClass.getConstructor(getClass()).newInstance(this);
      Field[] inputFields = inputPortsClass.getDeclaredFields();
      // The shorter of the two lists bounds the loop, so any surplus fields or indices are
      // ignored.
      for (int i = 0; i < Math.min(inputFields.length, inputIndices.length); i++) {
        // Each indexed field must hold a Port, or the cast fails.
        Port port = (Port)portFields[inputIndices[i]].get(this);
        inputFields[i].set(inputPorts, port.inputView());
      }
      return inputPorts;
    } catch (NoSuchMethodException e) {
      throw new AssertionError(e);
    } catch (InstantiationException e) {
      throw new AssertionError(e);
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    } catch (InvocationTargetException e) {
      // Runtime exceptions from the view constructor are rethrown unwrapped; checked ones become
      // AssertionError.
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException)
        throw (RuntimeException)cause;
      else
        throw new AssertionError(cause);
    }
  }

  protected OutputPorts buildOutputPorts() {
    try {
      Class<OutputPorts> outputPortsClass = outputPortsClass();
      OutputPorts outputPorts =
        outputPortsClass.getConstructor(getClass()).newInstance(this);
      Field[] outputFields = outputPortsClass.getDeclaredFields();
      // Output views list their stalled and bubbled flags after the ports, beyond the indices, so
      // this loop never fills them.
      for (int i = 0; i < Math.min(outputFields.length, outputIndices.length); i++) {
        Port port = (Port)portFields[outputIndices[i]].get(this);
        outputFields[i].set(outputPorts, port.outputView());
      }
      return outputPorts;
    } catch (NoSuchMethodException e) {
      throw new AssertionError(e);
    } catch (InstantiationException e) {
      throw new AssertionError(e);
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException)
        throw (RuntimeException)cause;
      else
        throw new AssertionError(cause);
    }
  }

  /**
   * Positions into portFields, one for each view field in order; set by the view constructors.
   */
  int[] inputIndices;
  int[] outputIndices;

  protected void setInputIndices(int... indices) {
    inputIndices = indices;
  }
  protected void setOutputIndices(int... indices) {
    outputIndices = indices;
  }

  protected PortHolder(Stage owner, String name) {
    super(name);
    this.owner = owner;
  }
}
