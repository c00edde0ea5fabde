/*
 * Contract for a named script engine that evaluates text and can be ended.
 */
package brilato.ase.engine;

import javax.script.ScriptException;

public interface IEngine {

	public String getName();

	public Object getEngine();

	public Object eval(String aContent) throws ScriptException;

	public void end();
}
