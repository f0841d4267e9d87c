package co.caldevo.library.common.wear;

import co.caldevo.library.model.datastores.DataItemListenerService;

/**
 * Base listener service of the apps: keeps the data stores up to date and receives messages
 * through {@code a(n)}.
 */
public class BaseListenerService extends DataItemListenerService {
}
