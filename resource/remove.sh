#!/bin/sh
# Removes, once the uninstaller's VM has quit, the paths it names: files with rm, folders with rmdir
# (only when empty), in the order given; then this script.
sleep 2
for target in "$@"; do
	if [ -d "$target" ]; then
		rmdir "$target" 2>/dev/null
	else
		rm -f "$target"
	fi
done
rm -f "$0"
