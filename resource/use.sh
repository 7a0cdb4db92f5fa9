#!/bin/sh
# Self-extracting installer without a VM: this header, the launcher, then install.zip.
# The build fills in the umask, the archive's size and the number of lines before it.
[ -n "@UMASK@" ] && umask @UMASK@
ZIPLOC="${TMPDIR:-/tmp}/install.dir.$$"
rm -Rf "$ZIPLOC"
mkdir -p "$ZIPLOC" || exit 1
touch "$ZIPLOC/sea_loc"
echo "Preparing to install..."
tail -n +$((@HEADER_LINES@ + 1)) "$0" | head -c @ZIP_SIZE@ > "$ZIPLOC/install.zip"
if ! (cd "$ZIPLOC" && { unzip -qo install.zip 2>/dev/null || jar xf install.zip; }); then
	echo "The installer could not be extracted: unzip or jar is needed." >&2
	rm -Rf "$ZIPLOC"
	exit 1
fi
rm -f "$ZIPLOC/install.zip"
lax_file="$ZIPLOC/sea.lax"
cat > "$lax_file" <<LAX
lax.main.class=com.zerog.ia.installer.Installer
lax.class.path=IAClasses.zip:Installer.zip:lax.jar:.
lax.user.dir=.
LAX
