/*
 * Wraps a JSR-223 script engine as an IEngine, passing each eval to it and reporting the fixed
 * name Groovy; end does no cleanup.
 */
package brilato.ase.engine.Groovy;

import brilato.ase.engine.IEngine;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class Groovy implements IEngine {
	
	public static final String ID = "Groovy";
	private ScriptEngine engine;
	private String name = ID;

	@SuppressWarnings("unused")
	private Groovy() {
		engine = null;
	}
	
	public Groovy(ScriptEngine engine) {
		// Chains to the private constructor first; the assertion is checked only when the JVM runs
		// with assertions enabled.
		this();
		assert(engine != null);
		this.engine = engine;
	}
	@Override
	public String getName() {
		return name;
	}

	@Override
	public Object getEngine() {
		return engine;
	}

	@Override
	public Object eval(String aContent) throws ScriptException {
		return engine.eval(aContent);
	}

	@Override
	public void end() {
	}

}
