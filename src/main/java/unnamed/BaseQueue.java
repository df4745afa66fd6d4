/*
 * Empty abstract base over AbstractQueue; subclasses must supply offer, poll, peek, size and
 * iterator.
 */
package unnamed;

import java.util.AbstractQueue;

public abstract class BaseQueue<E>
  extends AbstractQueue<E>
{
}
