/*
 * Builds an l0_2 around an Executor fetched from the container c with an s_2 key that pairs a
 * qualifier class with Executor.class. The kind fixed at construction picks the qualifier: 0 a_2,
 * 1 c_2, 2 b_2, anything else i7.d. The four shared static instances cover kinds 0 to 3. g, the
 * method of interface d, hands every call to create. create passes each fetched executor to e_2.h
 * with a message string before wrapping it.
 */
package app.executor;

import app.video.f_2;

import ha.l0_2;

import i7.a_2;
import i7.b_2;
import i7.c_2;

import j7.d;
import j7.s_2;

import java.util.concurrent.Executor;

import z9.e_2;

public final class ExecutorFactory implements d {
  public static final ExecutorFactory primaryFactory = new ExecutorFactory(0);

  public static final ExecutorFactory secondaryFactory = new ExecutorFactory(1);

  public static final ExecutorFactory tertiaryFactory = new ExecutorFactory(2);

  public static final ExecutorFactory quaternaryFactory = new ExecutorFactory(3);

  /** Selects the qualifier annotation under which the executor is looked up. */
  public final int kind;

  public ExecutorFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object g(f_2 c) {
    // Every branch calls create, so g returns the same result for any kind; the real choice of
    // qualifier happens in create.
    switch (kind) {
      case 0:
        return create(c);
      case 1:
        return create(c);
      case 2:
        return create(c);
      default:
        return create(c);
    }
  }

  public final l0_2 create(f_2 c) {
    switch (kind) {
      case 0: {
        Executor ex = (Executor) c.b(new s_2(a_2.class, Executor.class));
        e_2.h(ex, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return new l0_2(ex);
      }
      case 1: {
        Executor ex = (Executor) c.b(new s_2(c_2.class, Executor.class));
        e_2.h(ex, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return new l0_2(ex);
      }
      case 2: {
        Executor ex = (Executor) c.b(new s_2(b_2.class, Executor.class));
        e_2.h(ex, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return new l0_2(ex);
      }
      // Any kind other than 0, 1 or 2, including negative values, lands here and is looked up
      // under the i7.d qualifier.
      default: {
        Executor ex = (Executor) c.b(new s_2(i7.d.class, Executor.class));
        e_2.h(ex, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        return new l0_2(ex);
      }
    }
  }
}
