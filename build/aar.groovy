// Runs in generate-sources (gmavenplus): Maven puts no AAR on a class path, so this unpacks each
// resolved AAR's classes.jar and libs/*.jar into target/classes (test-scoped ones into
// target/test-classes), then compiles src/main/res with the AARs' res through Debian's aapt into
// target/generated-sources/r (the R classes) and target/resources.ap_ (read by Robolectric).
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def base = project.basedir

def unzip = { File zip, File into, Closure<Boolean> wanted ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.directory || !wanted(e.name)) return
            def out = new File(into, e.name)
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
        }
    }
}

def resDirs = []
def packages = ['com.base']
project.artifacts.findAll { it.type == 'aar' }.sort { it.id }.each { a ->
    def dir = new File(target, "aar/${a.groupId}_${a.artifactId}")
    if (!dir.exists()) unzip(a.file, dir, { true })
    def into = a.scope == 'test' ? testClasses : classes
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    jars.findAll { it.exists() }.each { jar -> unzip(jar, into, { it.endsWith('.class') }) }
    if (a.scope == 'test' || a.scope == 'provided') return
    def res = new File(dir, 'res')
    if (res.exists() && res.list().length > 0) resDirs << res
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) {
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-I', project.properties['framework.res'], '-J', gen.path,
        '--custom-package', 'com.xj.hlmwn', '--extra-packages', packages.unique().join(':'),
        '-F', new File(target, 'resources.ap_').path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + err)
