package brilato.ase.engine.Groovy;

import brilato.ase.engine.Groovy.addon.GroovyEngineAddon;
import brilato.ase.engine.Groovy.provider.IGroovyEngineProvider;
import brilato.ase.engine.Groovy.provider.internal.GroovyEngineProviderContextFunction;
import brilato.ase.engine.IEngine;
import brilato.ase.service.IASEService;

import javax.script.ScriptException;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;

/**
 * Stand-in for the Eclipse 4 application that loads this plug-in: it does the host's part only,
 * then evaluates each argument as a Groovy script.
 */
public class GroovyEngineHost implements IASEService {
	public final IEclipseContext context = EclipseContextFactory.create();
	public IEngine engine;

	public GroovyEngineHost() {
		MApplication application = MApplicationFactory.INSTANCE.createApplication();
		application.setContext(context);
		context.set(MApplication.class, application);
		context.set(IASEService.class, this);
		context.set(IGroovyEngineProvider.class.getName(), new GroovyEngineProviderContextFunction());
	}

	@Override
	public void addEngine(IEngine engine) {
		this.engine = engine;
	}

	/**
	 * Makes the model addon and waits for its job to hand the engine over.
	 */
	public IEngine start() throws InterruptedException {
		ContextInjectionFactory.make(GroovyEngineAddon.class, context);
		Job.getJobManager().join(null, null);
		return engine;
	}

	public static void main(String[] args) throws InterruptedException {
		IEngine engine = new GroovyEngineHost().start();
		System.out.println(engine.getName());
		for (String script : args) {
			try {
				System.out.println(engine.eval(script));
			} catch (ScriptException e) {
				System.out.println(e.getMessage());
			}
		}
	}
}
