#!/bin/sh
# Self-extracting installer with a VM: this header, the launcher, install.zip, then the VM archive
# (a compressed tar holding a jre folder). The build fills in the umask, the archives' sizes and
# the number of lines before them. Without a working VM in the archive the java on the PATH runs
# the installer.
[ -n "@UMASK@" ] && umask @UMASK@
ZIPLOC="${TMPDIR:-/tmp}/install.dir.$$"
rm -Rf "$ZIPLOC"
mkdir -p "$ZIPLOC" || exit 1
touch "$ZIPLOC/sea_loc"
echo "Preparing to install..."
tail -n +$((@HEADER_LINES@ + 1)) "$0" | head -c @ZIP_SIZE@ > "$ZIPLOC/install.zip"
tail -c @VM_SIZE@ "$0" > "$ZIPLOC/vm.tar.Z"
if ! (cd "$ZIPLOC" && { unzip -qo install.zip 2>/dev/null || jar xf install.zip; }); then
	echo "The installer could not be extracted: unzip or jar is needed." >&2
	rm -Rf "$ZIPLOC"
	exit 1
fi
(cd "$ZIPLOC" && gzip -dc vm.tar.Z | tar xf -) 2>/dev/null
rm -f "$ZIPLOC/install.zip" "$ZIPLOC/vm.tar.Z"
lax_file="$ZIPLOC/sea.lax"
cat > "$lax_file" <<LAX
lax.main.class=com.zerog.ia.installer.Installer
lax.class.path=IAClasses.zip:Installer.zip:lax.jar:.
lax.user.dir=.
LAX
for vm in "$ZIPLOC/jre/bin/java" "$ZIPLOC/jre/bin/jre"; do
	[ -x "$vm" ] && echo "lax.nl.current.vm=$vm" >> "$lax_file" && break
done
