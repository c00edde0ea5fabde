/*
 * Builds the Groovy engine in a background job and stores it in the root of the injected context
 * chain under the Groovy id. Initialization walks up to the root context first, because the job
 * and getEngine both use it, then schedules creation. getEngine waits on that job and reads the
 * engine back from the root context, giving null if the factory produced none.
 */
package brilato.ase.engine.Groovy.provider.internal;

import brilato.ase.engine.Groovy.Groovy;
import brilato.ase.engine.Groovy.provider.IGroovyEngineProvider;
import brilato.ase.engine.IEngine;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.script.ScriptEngine;

import org.codehaus.groovy.jsr223.GroovyScriptEngineFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.e4.core.contexts.IEclipseContext;

public class GroovyEngineDefaultProvider implements IGroovyEngineProvider {
	@Inject
	private IEclipseContext context;

	private IEclipseContext topContext;
	private Groovy engine;
	private Job job;

	public GroovyEngineDefaultProvider() {
	}

	@PostConstruct
	private void initialize() {
		getTopContext();
		createEngineJob(Groovy.ID);
	}

	/**
	 * Follows parent links until one is null, so a context with no parent is its own top.
	 */
	private void getTopContext() {
		IEclipseContext parent = context;
		do {
			topContext = parent;
			parent = topContext.getParent();
		} while (parent != null);
	}

	@Override
	public IEngine getEngine() {
	    try {
			// An interruption is swallowed, so the lookup below can run before the job has stored
			// the engine.
			job.join();
		} catch (InterruptedException e) {
		}
		return (IEngine) topContext.get(Groovy.ID);
	}

	private void createEngineJob(String scriptName) {
		job = new Job(scriptName) {
		  @Override
		  protected IStatus run(IProgressMonitor monitor) {
			  createEngine();
			  // OK only when something non-null was stored under the id, since createEngine stores
			  // null when the factory gives no engine.
			  return topContext.get(scriptName) != null ? 
					  Status.OK_STATUS : Status.CANCEL_STATUS;
		  }
		};

		job.schedule();

	}
	
	private void createEngine() {
		GroovyScriptEngineFactory scriptEngineFactory = new GroovyScriptEngineFactory();
		ScriptEngine scriptEngine = scriptEngineFactory.getScriptEngine();
		engine = scriptEngine != null ? new Groovy(scriptEngine) : null;
		topContext.set(Groovy.ID, engine);
	}
	
	/**
	 * Not part of the interface; ends the engine only if one was created.
	 */
	public void end() {
		if (engine != null) {
			engine.end();
		}
	}

}
