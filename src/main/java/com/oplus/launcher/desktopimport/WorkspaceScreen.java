/*
 * One screen row with its id and its rank, read from a source launcher or built from desktop
 * items, then written to workspaceScreens.
 */
package com.oplus.launcher.desktopimport;

final class WorkspaceScreen {
    public long id;

    public int screenRank;

    final DesktopImporter importer;

    WorkspaceScreen(DesktopImporter importer) {
        this.importer = importer;
    }
}
